/*
 * An immutable value pairing a session token with an app id, either of which may be null. equals
 * accepts any OverlayRequest whose accessors return equal values, not only this class. toString
 * prints both fields.
 */
package unnamed;

public final class OverlayDisplayDismissRequest extends OverlayRequest  {
  public final String sessionToken;

  public final String appId;

  @Override
  public final String toString() {
    String str1 = this.sessionToken;
    String str2 = this.appId;
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("OverlayDisplayDismissRequest{sessionToken=");
    stringBuilder.append(str1);
    stringBuilder.append(", appId=");
    stringBuilder.append(str2);
    stringBuilder.append("}");
    return (stringBuilder).toString();
  }
  
  @Override
  public final String appId() {
    return this.appId;
  }
  
  @Override
  public final String sessionToken() {
    return this.sessionToken;
  }
  
  @Override
  public final boolean equals(Object paramObject) {
    if (paramObject == this)
      return true; 
    if (paramObject instanceof OverlayRequest) {
      OverlayRequest request = (OverlayRequest) paramObject;
      String str = this.sessionToken;
      // Each field is compared null-safely: two nulls match, but a null never matches a non-null.
      if (((str == null) ? (request.sessionToken() == null) : str.equals(request.sessionToken())) && ((this.appId == null) ? (request.appId() == null) : this.appId.equals(request.appId())))
        return true; 
      return false;
    } 
    return false;
  }
  
  @Override
  public final int hashCode() {
    int i;
    String str = this.sessionToken;
    int j = 0;
    if (str == null) {
      i = 0;
    } else {
      i = str.hashCode();
    } 
    String str2 = this.appId;
    if (str2 != null)
      j = str2.hashCode(); 
    // A null field hashes to 0. The token hash is XORed with 0xF4243, multiplied by 1000003 with
    // int overflow wrapping, and then XORed with the app id hash. For example, two null fields
    // give (0 ^ 0xF4243) * 1000003.
    return (i ^ 0xF4243) * 1000003 ^ j;
  }
  
  public OverlayDisplayDismissRequest(String paramString1, String paramString2) {
    this.sessionToken = paramString1;
    this.appId = paramString2;
  }
}
