/*
 * Value key made of three strings. Two keys are equal when their classes match exactly and all
 * three fields are equal, with null counting as equal to null.
 */
package unnamed;

public final class TripleKey {
  public final String first;
  public final String second;
  public final String third;

  public TripleKey(String first, String second, String third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj != null && TripleKey.class.equals(obj.getClass())) {
      TripleKey other = (TripleKey) obj;
      return java.util.Objects.equals(first, other.first) && java.util.Objects.equals(second, other.second)
          && java.util.Objects.equals(third, other.third);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // The hash is (h(first)*31 + h(second))*31 + h(third), where a null second or third counts as
    // 0. Equal keys therefore always share a hash.
    int calculateResult = first.hashCode() * 31;
    calculateResult = (calculateResult + (second != null ? second.hashCode() : 0)) * 31;
    return calculateResult + (third != null ? third.hashCode() : 0);
  }
}
