/*
 * Handles actions from a recording item's menu dialog by working on the RecordListAdapter it was
 * given: opening the cutter, saving tags, picking a cover image, renaming, showing details,
 * backup, the ringtone listener and deletion. Most actions use the adapter's activity, page view
 * model or selection list. The root view is used only to find a navigation controller for the
 * details screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentController;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.sylaren.soundrecord.CutterActivity;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.voiceedit.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

import kotlin.Pair;

public final class ListItemActionListener implements ItemActionDialog.ItemActionListener{
	public final RecordListAdapter presenter;
	public final View rootView;
    public ListItemActionListener(RecordListAdapter presenter,View view) {
		this.presenter=presenter;
		this.rootView=view;
    }
	
	@Override
	public final void onEdit(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "listItem");
		CutterActivity.Launcher.Companion launcher=CutterActivity.Launcher.Companion;
		String path=listItem.path;
		Intrinsics.checkNotNullExpressionValue(path, "listItem.path");
		// Opens the cutter for the item's file, passing its time marks and tag along.
		CutterActivity.Launcher.start(presenter.activity, path, listItem.timeMarks, listItem.recordTag);
	}

	@Override
	public final void onTagSaved(ListItem listItem, String tag) {
        Intrinsics.checkNotNullParameter(listItem, "listItem");
		int pos = presenter.dataList.indexOf(listItem);
		// An item no longer in the adapter's list is ignored, so neither the row nor storage is
		// updated.
		if (pos < 0) {
			return;
		}
		listItem.recordTag = tag;
		presenter.notifyItemChanged(pos);
		ListViewModel pageType=presenter.pageType;
		// Only bookmark pages publish the change, as an (itemId, tag) pair, and only when a view
		// model with tagUpdates exists.
		if(pageType instanceof ListBookmarkMarker){
			MainViewModel viewModel=presenter.viewModel;
			MutableLiveData tagUpdates=viewModel!=null?viewModel.tagUpdates:null;
			if(tagUpdates!=null)tagUpdates.setValue(new Pair<>(listItem.itemId,tag));
		}
		// stores the new tag in the background
		Coroutines.launch(Coroutines.viewModelScope(pageType), Dispatchers.getIO(), new SaveRecordTagTask(listItem, null), 2);
	}

	@Override
	public final void onChangeCover(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "listItem");
		ListViewModel pageType=presenter.pageType;
		ComponentActivity activity=presenter.activity;
		Intrinsics.checkNotNullParameter(activity, "fragmentActivity");
		// Stored on the page view model before the picker starts, because the result comes back
		// separately through the activity under request code 78.
		pageType.coverItem=listItem;
		Intent intent=new Intent("android.intent.action.PICK");
		intent.setType("image/*");
		try{
			activity.startActivityForResult(intent, 78);
		}catch(Exception error){
			error.printStackTrace();
			// falls back to the generic content picker
			Intent fallback=new Intent("android.intent.action.GET_CONTENT");
			fallback.setType("image/*");
			try{
				// If this also fails, the error is only printed and no picker opens.
				activity.startActivityForResult(fallback, 78);
			}catch(Exception error1){
				error1.printStackTrace();
			}
		}
		}

	@Override
	public final void onRename(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "listItem");
		// The dialog is kept on the adapter. Bookmark pages show it in mode 1 and other pages in
		// mode 0.
		RenameDialog dialog = presenter.renameDialog = new RenameDialog(listItem.path, listItem, new RenameCallback(presenter));
		dialog.show(presenter.activity, presenter.pageType instanceof ListBookmarkMarker ? 1 : 0);
	}

	@Override
	public final void onInformation(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "listItem");
		Object activity=presenter.activity;
		Intrinsics.checkNotNullParameter(rootView, "view");
		Intrinsics.checkNotNullParameter(activity, "activity");
		NavController controller;
		try{
			// Any exception from this lookup leads to one reflective adjustment and one retry.
			controller=Navigation.findNavController(rootView);
		}catch(Exception error){
			error.printStackTrace();
			// updates the activity's fragment host state by reflection, then looks the controller up again
			try{
				// Field D's value is passed to FragmentController method a, and then field F is
				// set to true. If this fails, the error is printed and the retry still runs.
				Field hostField=FragmentActivity.class.getDeclaredField("D");
				hostField.setAccessible(true);
				Field flagField=FragmentActivity.class.getDeclaredField("F");
				flagField.setAccessible(true);
				Method hostMethod=FragmentController.class.getDeclaredMethod("a");
				hostMethod.setAccessible(true);
				hostMethod.invoke(hostField.get(activity));
				flagField.set(activity, Boolean.TRUE);
			}catch(Exception error1){
				error1.printStackTrace();
			}
			try{
				controller=Navigation.findNavController(rootView);
			}catch(Exception error1){
				error1.printStackTrace();
				// A null controller ends the method without navigating.
				controller=null;
			}
		}
		if(controller!=null){
			int navDestId;
			// Bookmark pages go to R.id.as and other pages to R.id.av, each receiving the item
			// under the key SelectListItem.
			if(presenter.pageType instanceof ListBookmarkMarker)navDestId=R.id.as;
			else navDestId=R.id.av;
			Bundle bundle = new Bundle();
			bundle.putParcelable("SelectListItem", listItem);
			controller.navigate(navDestId, bundle);
		}
	}

	@Override
	public final void onBackup(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "listItem");
		presenter.backupRecord(listItem);
	}

	@Override
	public final void onSetAsRingtone(ListItem listItem){
		Intrinsics.checkNotNullParameter(listItem, "listItem");
		// Nothing happens when no item listener is set.
		if(presenter.itemListener!=null)presenter.itemListener.onItemMoved(listItem);
		}

	@Override
	public final void onDelete(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "listItem");
		// The selection is replaced by this single item before the permission check runs with its
		// display name.
		presenter.selectedItems.clear();
		presenter.selectedItems.add(listItem);
		presenter.checkStoragePermission(listItem.getDisplayName());
	}
}
