/*
 * Connects the password recovery screen's views to a FindPassword activity and routes two buttons
 * to its onClick. The constructor stores the area code text, the phone, code, password and confirm
 * inputs, and the code button on the target. Both clickable views use DebouncingOnClickListener
 * and pass the clicked view to target.onClick, which tells them apart by id. unbind nulls the
 * fields, removes both listeners and may be called only once.
 */
package com.alrilia.ylx.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.LoginInputView;

public class FindPassword$$ViewBinder<T extends FindPassword> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FindPassword> implements Unbinder {
    protected T target;

    /**
     * Both button views are kept here so unbind can detach their listeners.
     */
    private View getValidationCodeView;
    private View registerSuccessView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.areaNumText = finder.findRequiredViewAsType(source, R.id.area_num,
          "field 'areaNumText'", CustomTypefaceTextView.class);
      View view;
      // This view serves as both a field and a click source, so it is found once as a plain View
      // and then cast for the field.
      view = finder.findRequiredView(source, R.id.get_validation_code,
          "field 'getValidationCode' and method 'onClick'");
      // castView checks that the found view matches the field's declared type, TextView, and
      // throws if it does not.
      target.getValidationCode = finder.castView(view, R.id.get_validation_code,
          "field 'getValidationCode'");
      getValidationCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.registerInputPhont = finder.findRequiredViewAsType(source,
          R.id.register_input_phont, "field 'registerInputPhont'", LoginInputView.class);
      target.registerInputYzm = finder.findRequiredViewAsType(source,
          R.id.register_input_yzm, "field 'registerInputYzm'", LoginInputView.class);
      target.registerInputPassword = finder.findRequiredViewAsType(source,
          R.id.register_input_password, "field 'registerInputPassword'", LoginInputView.class);
      target.registerInputCfPassword = finder.findRequiredViewAsType(source,
          R.id.register_input_cf_password, "field 'registerInputCfPassword'", LoginInputView.class);
      // The finish button has no field on the activity, so it is held here and used only for its
      // click.
      view = finder.findRequiredView(source, R.id.register_success, "method 'onClick'");
      registerSuccessView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A cleared binding has a null target, so calling unbind twice throws instead of
      // dereferencing null views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.areaNumText = null;
      target.getValidationCode = null;
      target.registerInputPhont = null;
      target.registerInputYzm = null;
      target.registerInputPassword = null;
      target.registerInputCfPassword = null;

      // Detaching both listeners stops clicks from calling onClick on an activity whose fields are
      // now null.
      getValidationCodeView.setOnClickListener(null);
      getValidationCodeView = null;
      registerSuccessView.setOnClickListener(null);
      registerSuccessView = null;

      this.target = null;
    }
  }
}
