/*
 * Wires the dialog's layout views into its annotated fields and routes clicks on six views to its
 * handler methods, then undoes all of it on unbind. bind creates an InnerUnbinder, whose
 * constructor looks up each required view by id through the Finder, fills the target's fields and
 * attaches debouncing click listeners. The clicked views are also kept in private fields so unbind
 * can later detach their listeners. unbind clears the fields and listeners and may run once per
 * binding; a second call throws IllegalStateException.
 */
package com.alrilia.ylx.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CustomTypefaceTextView;

public class ChatUrmasterInfoDialog$$ViewBinder<T extends ChatUrmasterInfoDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // source is the container searched for ids; the dialog passes its inflated root view.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChatUrmasterInfoDialog> implements Unbinder {
    protected T target;

    private View gzButtonView;

    private View closeView;

    private View zyView;

    private View cntView;

    private View yhsdView;

    private View dssView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails if the id is absent from source, and the quoted text names the
      // field or method in that error.
      view = finder.findRequiredView(source, R.id.progress_bar_layout, "field 'progressBarLayout'");
      target.progressBarLayout = view;
      target.header = finder.findRequiredViewAsType(source, R.id.imageview, "field 'header'", ImageView.class);
      target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", CustomTypefaceTextView.class);
      // gz_button both fills a field and gets a click handler, so the same view is cast into the
      // field and also kept in gzButtonView for unbind.
      view = finder.findRequiredView(source, R.id.gz_button, "field 'masterDetailAttention' and method 'onGzClick'");
      target.masterDetailAttention = finder.castView(view, R.id.gz_button, "field 'masterDetailAttention'");
      gzButtonView = view;
      // The debouncing listener ignores a second click posted before the first has been handled,
      // so a quick double tap runs the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onGzClick();
        }
      });
      target.masterDetailTarget = finder.findRequiredViewAsType(source, R.id.resume, "field 'masterDetailTarget'", CustomTypefaceTextView.class);
      target.description = finder.findRequiredViewAsType(source, R.id.description, "field 'description'", CustomTypefaceTextView.class);
      target.pf = finder.findRequiredViewAsType(source, R.id.pf, "field 'pf'", CustomTypefaceTextView.class);
      target.dd = finder.findRequiredViewAsType(source, R.id.dd, "field 'dd'", CustomTypefaceTextView.class);
      target.rank = finder.findRequiredViewAsType(source, R.id.master_list_item_rank, "field 'rank'", CustomTypefaceTextView.class);
      // close, zy, cnt, yhsd and dss are bound only for clicks, so the target has no fields for
      // them and only this binder holds their views.
      view = finder.findRequiredView(source, R.id.close, "method 'onClose'");
      closeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClose();
        }
      });
      view = finder.findRequiredView(source, R.id.zy, "method 'goZy'");
      zyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goZy();
        }
      });
      view = finder.findRequiredView(source, R.id.cnt, "method 'onCainatie'");
      cntView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCainatie();
        }
      });
      view = finder.findRequiredView(source, R.id.yhsd, "method 'onAlxClick'");
      yhsdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAlxClick();
        }
      });
      view = finder.findRequiredView(source, R.id.dss, "method 'onMasterSayClick'");
      dssView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMasterSayClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, which is how a repeated call is detected here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.progressBarLayout = null;
      target.header = null;
      target.name = null;
      target.masterDetailAttention = null;
      target.masterDetailTarget = null;
      target.description = null;
      target.pf = null;
      target.dd = null;
      target.rank = null;

      // Removing each listener drops the anonymous listener's hold on the dialog, so the dialog no
      // longer stays reachable through these views.
      gzButtonView.setOnClickListener(null);
      gzButtonView = null;
      closeView.setOnClickListener(null);
      closeView = null;
      zyView.setOnClickListener(null);
      zyView = null;
      cntView.setOnClickListener(null);
      cntView = null;
      yhsdView.setOnClickListener(null);
      yhsdView = null;
      dssView.setOnClickListener(null);
      dssView = null;

      this.target = null;
    }
  }
}
