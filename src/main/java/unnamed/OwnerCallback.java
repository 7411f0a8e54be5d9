/*
 * e71.c callback that forwards each request to owner.y4, together with the two strings fixed at
 * construction.
 */
package unnamed;

public final class OwnerCallback implements e71.c {
  public final d35 owner;
  public final String first;
  public final String second;

  public OwnerCallback(d35 owner, String first, String second) {
    this.owner = owner;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void a(bp3 request) {
        owner.y4(request, first, second);
  }
}
