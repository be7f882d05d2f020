/*
 * Declares the abstract binding for the folder-move layout. It holds its six views as final fields
 * and two bindable variables, a FolderListMoveFragment and a FolderListMoveViewModel. The setters
 * are abstract and the getters return the stored fields. The inflate overloads build a new view
 * tree from fragment_folderlist_move, and the bind overloads wrap a view that already exists.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import jp.co.lorletia.android.tepra2.FolderListMoveFragment;
import jp.co.lorletia.android.tepra2.FolderListMoveViewModel;

public abstract class FragmentFolderlistMoveBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton buttonDirCancel;
    @NonNull
    public final MaterialButton buttonInputFolderName;
    @NonNull
    public final MaterialButton buttonPageListCancel;
    @NonNull
    public final LinearLayout layoutNewFolder;
    @NonNull
    public final LinearLayout layoutNewFolderCheck;
    @NonNull
    public final RecyclerView recyclerFoldersMove;
    @Bindable
    protected FolderListMoveFragment mFragment;
    @Bindable
    protected FolderListMoveViewModel mViewModel;
    /**
     * _localFieldCount is the number of observable slots the concrete binding tracks. The view
     * arguments are stored unchanged.
     */
    protected FragmentFolderlistMoveBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton buttonDirCancel, MaterialButton buttonInputFolderName, MaterialButton buttonPageListCancel, LinearLayout layoutNewFolder, LinearLayout layoutNewFolderCheck, RecyclerView recyclerFoldersMove) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonDirCancel = buttonDirCancel;
        this.buttonInputFolderName = buttonInputFolderName;
        this.buttonPageListCancel = buttonPageListCancel;
        this.layoutNewFolder = layoutNewFolder;
        this.layoutNewFolderCheck = layoutNewFolderCheck;
        this.recyclerFoldersMove = recyclerFoldersMove;
    }

    public abstract void setFragment(@Nullable FolderListMoveFragment Fragment);

    @Nullable
    public FolderListMoveFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable FolderListMoveViewModel ViewModel);

    @Nullable
    public FolderListMoveViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentFolderlistMoveBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFolderlistMoveBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<FragmentFolderlistMoveBinding>inflateInternal(inflater, jp.co.lorletia.android.tepra2.R.layout.fragment_folderlist_move, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentFolderlistMoveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFolderlistMoveBinding inflate(LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<FragmentFolderlistMoveBinding>inflateInternal(inflater, jp.co.lorletia.android.tepra2.R.layout.fragment_folderlist_move, null, false, component);
    }
    public static FragmentFolderlistMoveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFolderlistMoveBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binding lookup which binding class to build for this view; the
        // result is cast to this type.
        return (FragmentFolderlistMoveBinding)bind(component, view, jp.co.lorletia.android.tepra2.R.layout.fragment_folderlist_move);
    }
}
