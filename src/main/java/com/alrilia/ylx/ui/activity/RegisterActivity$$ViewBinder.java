/*
 * Connects a RegisterActivity's layout views to its fields and click handler for ButterKnife. bind
 * creates an InnerUnbinder, whose constructor looks up each required view in the source, assigns
 * the field views onto the target and gives four clickable views a debouncing listener that
 * forwards to target.onClick. The unbinder keeps its own references to those four views so that
 * unbind can later detach their listeners after nulling the target's fields. unbind is meant to
 * run once, after bind.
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

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // A new unbinder is created per call and all lookups happen in its constructor, so a
        // missing required view fails during bind rather than on first use.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
        protected T target;

        /**
         * These are kept only so unbind can clear the click listeners; register_success has no
         * target field, so registerSuccessView is its only reference here.
         */
        private View getValidationCodeView;
        private View registrationAgreementView;
        private View isReadView;
        private View registerSuccessView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The description strings name the bound field and method and appear in ButterKnife's
            // error message when the view is absent or has the wrong type.
            view = finder.findRequiredView(source, R.id.get_validation_code, "field 'getValidationCode' and method 'onClick'");
            target.getValidationCode = finder.castView(view, R.id.get_validation_code, "field 'getValidationCode'");
            getValidationCodeView = view;
            // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on
            // the code button reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.registration_agreement, "field 'registrationAgreement' and method 'onClick'");
            target.registrationAgreement = finder.castView(view, R.id.registration_agreement, "field 'registrationAgreement'");
            registrationAgreementView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Input views get no listener, so the unbinder needs no reference to them.
            target.registerInputNickname = finder.findRequiredViewAsType(source, R.id.register_input_nickname, "field 'registerInputNickname'", LoginInputView.class);
            target.registerInputPhont = finder.findRequiredViewAsType(source, R.id.register_input_phont, "field 'registerInputPhont'", LoginInputView.class);
            target.registerInputYzm = finder.findRequiredViewAsType(source, R.id.register_input_yzm, "field 'registerInputYzm'", LoginInputView.class);
            target.registerInputPassword = finder.findRequiredViewAsType(source, R.id.register_input_password, "field 'registerInputPassword'", LoginInputView.class);
            view = finder.findRequiredView(source, R.id.is_read, "field 'isRead' and method 'onClick'");
            target.isRead = finder.castView(view, R.id.is_read, "field 'isRead'");
            isReadView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.areaNumText = finder.findRequiredViewAsType(source, R.id.area_num, "field 'areaNumText'", CustomTypefaceTextView.class);
            // Only a listener is attached here because the activity declares no field for
            // register_success.
            view = finder.findRequiredView(source, R.id.register_success, "method 'onClick'");
            registerSuccessView = view;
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
            // A second unbind call hits this check, because target is set to null at the end of
            // the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Every field assigned in the constructor is cleared here so the activity holds no
            // views after unbinding.
            target.getValidationCode = null;
            target.registrationAgreement = null;
            target.registerInputNickname = null;
            target.registerInputPhont = null;
            target.registerInputYzm = null;
            target.registerInputPassword = null;
            target.isRead = null;
            target.areaNumText = null;

            // Clearing each listener drops that view's reference to the anonymous listener, which
            // captured the target.
            getValidationCodeView.setOnClickListener(null);
            getValidationCodeView = null;
            registrationAgreementView.setOnClickListener(null);
            registrationAgreementView = null;
            isReadView.setOnClickListener(null);
            isReadView = null;
            registerSuccessView.setOnClickListener(null);
            registerSuccessView = null;

            this.target = null;
        }
    }
}
