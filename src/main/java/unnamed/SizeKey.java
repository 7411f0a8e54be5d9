/*
 * Value key made of an index and a weight; the only constructor sets both to zero. equals compares
 * weight with Float.compare, matching the floatToIntBits used in hashCode, so equal keys hash
 * alike. For index 0 and weight 0 the hash is (527 + 0) * 31 + 0 = 16337.
 */
package unnamed;

public final class SizeKey {
    public final float weight;
    public final int index;

    public SizeKey() {
        this.index = 0;
        this.weight = 0;
    }

    @Override 
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SizeKey sizeKey = (SizeKey) o;
        return this.index == sizeKey.index && Float.compare(sizeKey.weight, this.weight) == 0;
    }

    @Override 
    public final int hashCode() {
        int result = ((17 * 31) + this.index) * 31;
        return result + Float.floatToIntBits(this.weight);
    }
}
