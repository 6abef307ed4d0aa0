/*
 * Binds MainSearchActivity's views and listeners through ButterKnife. bind hands off to an
 * InnerUnbinder, whose constructor looks up four views in source, stores them in the activity's
 * fields, and attaches listeners: a text watcher that forwards changes to onTextChange, and
 * debounced click listeners that forward to onClick. The unbinder keeps its own references to the
 * views it listens on, so unbind can detach those listeners after nulling the activity's fields. A
 * second unbind call throws.
 */
package com.alrilia.ylx.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.MyFlexboxLayout;

public class MainSearchActivity$$ViewBinder<T extends MainSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Every lookup and listener attachment happens in the constructor, so a required view missing
    // from source fails the bind call itself.
    return new MainSearchActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MainSearchActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove exactly this watcher instance from exactly this view.
     */
    private View editTextView;

    private TextWatcher editTextWatcher;

    private View cancelSearchView;

    private View searchClearView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.myFlexboxLayout = finder.findRequiredViewAsType(source, R.id.my_flexbox_layout, "field 'myFlexboxLayout'", MyFlexboxLayout.class);
      View view;
      // One lookup serves both the field and the watcher; the description string only appears in
      // the error raised when the view is missing.
      view = finder.findRequiredView(source, R.id.edit_text, "field 'editText' and method 'onTextChange'");
      target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
      editTextView = view;
      // Only onTextChanged forwards to the activity; the before and after callbacks are
      // deliberately empty.
      editTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
          target.onTextChange(p0, p1, p2, p3);
        }

        @Override
        public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }

        @Override
        public void afterTextChanged(Editable p0) {
        }
      };
      ((TextView) view).addTextChangedListener(editTextWatcher);
      view = finder.findRequiredView(source, R.id.cancel_search, "field 'cancelSearch' and method 'onClick'");
      target.cancelSearch = finder.castView(view, R.id.cancel_search, "field 'cancelSearch'");
      cancelSearchView = view;
      // The debouncing listener filters out rapid repeat clicks before doClick reaches the
      // activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_search_close, "field 'search_clear' and method 'onClick'");
      target.search_clear = finder.castView(view, R.id.iv_search_close, "field 'search_clear'");
      searchClearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.myFlexboxLayout = null;
      target.editText = null;
      target.cancelSearch = null;
      target.search_clear = null;

      ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
      editTextWatcher = null;
      editTextView = null;
      cancelSearchView.setOnClickListener(null);
      cancelSearchView = null;
      searchClearView.setOnClickListener(null);
      searchClearView = null;

      // Cleared last, which is what makes a repeated unbind hit the guard above.
      this.target = null;
    }
  }
}
