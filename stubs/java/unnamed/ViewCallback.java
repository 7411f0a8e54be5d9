// Stand-in for a renamed uCrop (repackaged) interface implemented by CropViewListener; nothing of it is called.
package unnamed;

public interface ViewCallback {
}
