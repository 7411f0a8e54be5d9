/*
 * Holds one UCropView so it can be passed on as a ViewHolderRef.
 */
package unnamed;

import com.yalantis.ucrop.view.UCropView;

public final class CropViewRef implements ViewHolderRef {

  public final UCropView cropView;

  public CropViewRef(UCropView cropView) {
    this.cropView = cropView;
  }

}
