/*
 * Attaches and detaches LoggedOutHelpFragment's help list: the constructor finds the RecyclerView
 * by id in the fragment's root view, and unbind clears the field again.
 */
package au.com.norrafen.connect.help.presentation.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoggedOutHelpFragment_ViewBinding implements Unbinder {
    private LoggedOutHelpFragment target;

    @UiThread
    public LoggedOutHelpFragment_ViewBinding(LoggedOutHelpFragment target, View source) {
        this.target = target;

        // Throws if the layout has no list_view_help view, or if that view is not a RecyclerView.
        target.helpListView = Utils.findRequiredViewAsType(source, R.id.list_view_help, "field 'helpListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoggedOutHelpFragment target = this.target;
        // A second unbind throws since the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.helpListView = null;
    }
}
