// Stand-in for an obfuscated Play Billing Library (not served) class: the client's construction
// parameters (BillingWrapper passes a default one to ii). It carries no settings here.
package unnamed;

public final class fx {
}
