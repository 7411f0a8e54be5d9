// Stand-in for a renamed uCrop (repackaged) interface implemented by CropViewRef; nothing of it is called.
package unnamed;

public interface ViewHolderRef {
}
