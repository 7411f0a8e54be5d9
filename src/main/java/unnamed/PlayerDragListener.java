package unnamed;

import com.sylaren.soundrecord.player.StandardMusicPlayController;
import com.sylaren.soundrecord.recorder.RecordSettings;

/**
 * Follows the mini player panel while it is dragged between expanded (0) and collapsed (1): the
 * two layouts cross-fade, and once the panel rests at an end that end becomes the panel state
 * (RecordSettings.loopCount 1 expanded, 2 collapsed).
 */
public final class PlayerDragListener implements DragSliderView.DragListener {
    public final StandardMusicPlayController controller;

    public PlayerDragListener(StandardMusicPlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onDragProgress(float progress) {
        float p = Math.max(0f, Math.min(1f, progress));
        controller.expandedView.setScaleX(p >= 1f ? 0f : 1f);
        controller.collapsedView.setScaleX(p <= 0f ? 0f : 1f);
        controller.expandedView.setAlpha(1f - p);
        controller.collapsedView.setAlpha(p);
        if (p <= 0f) {
            RecordSettings.getInstance().loopCount = 1;
            controller.updatePanelState();
        } else if (p >= 1f) {
            RecordSettings.getInstance().loopCount = 2;
            controller.updatePanelState();
        }
    }
}
