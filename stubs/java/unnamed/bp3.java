// Stand-in for an unidentified renamed library class: the request an e71.c receives (OwnerCallback).
package unnamed;

public class bp3 {
}
