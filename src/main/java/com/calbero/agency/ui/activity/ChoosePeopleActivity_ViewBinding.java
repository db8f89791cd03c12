/*
 * Binds the search box and people list of ChoosePeopleActivity from the layout into its fields,
 * and nulls them again on unbind.
 */
package com.calbero.agency.ui.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;

public class ChoosePeopleActivity_ViewBinding<T extends ChoosePeopleActivity> implements Unbinder {
    protected T target;

    public ChoosePeopleActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Both lookups fail if the id is absent or its view has another type, so the layout must
        // provide an EditText and a SwipeRecyclerView under these ids.
        target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvPeople = finder.findRequiredViewAsType(source, R.id.rv_choose_people, "field 'rvPeople'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbind works once; a second call throws because target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        target.etSearch = null;
        target.rvPeople = null;

        this.target = null;
    }
}
