// Stand-in for JVerification (cn.jiguang.verifysdk.api): the look of the authorisation page.
// The page is never shown here, so the builder only accepts the settings.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.List;

public class JVerifyUIConfig {

    public static class Builder {
        /**
         * Every setter of this builder ignores its arguments and returns the same builder. The
         * library's builder instead keeps each setting to lay out and style the authorisation
         * page. enableHintToast likewise keeps no toast here.
         */
        public Builder addCustomView(View p0, boolean p1, JVerifyUIClickCallback p2) {
            return this;
        }

        public Builder enableHintToast(boolean p0, Toast p1) {
            return this;
        }

        public Builder setAppPrivacyColor(int p0, int p1) {
            return this;
        }

        public Builder setCheckedImgPath(String p0) {
            return this;
        }

        public Builder setDialogTheme(int p0, int p1, int p2, int p3, boolean p4) {
            return this;
        }

        public Builder setLogBtnHeight(int p0) {
            return this;
        }

        public Builder setLogBtnImgPath(String p0) {
            return this;
        }

        public Builder setLogBtnOffsetY(int p0) {
            return this;
        }

        public Builder setLogBtnTextColor(int p0) {
            return this;
        }

        public Builder setLogBtnTextSize(int p0) {
            return this;
        }

        public Builder setLogBtnText(String p0) {
            return this;
        }

        public Builder setLogBtnWidth(int p0) {
            return this;
        }

        public Builder setLogoHeight(int p0) {
            return this;
        }

        public Builder setLogoImgPath(String p0) {
            return this;
        }

        public Builder setLogoOffsetY(int p0) {
            return this;
        }

        public Builder setLogoWidth(int p0) {
            return this;
        }

        public Builder setNavColor(int p0) {
            return this;
        }

        public Builder setNavHidden(boolean p0) {
            return this;
        }

        public Builder setNeedCloseAnim(boolean p0) {
            return this;
        }

        public Builder setNeedStartAnim(boolean p0) {
            return this;
        }

        public Builder setNumFieldOffsetY(int p0) {
            return this;
        }

        public Builder setNumberColor(int p0) {
            return this;
        }

        public Builder setNumberSize(int p0) {
            return this;
        }

        public Builder setNumberTextBold(boolean p0) {
            return this;
        }

        public Builder setPrivacyCheckboxHidden(boolean p0) {
            return this;
        }

        public Builder setPrivacyCheckboxSize(int p0) {
            return this;
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> p0) {
            return this;
        }

        public Builder setPrivacyNavColor(int p0) {
            return this;
        }

        public Builder setPrivacyOffsetX(int p0) {
            return this;
        }

        public Builder setPrivacyOffsetY(int p0) {
            return this;
        }

        public Builder setPrivacyState(boolean p0) {
            return this;
        }

        public Builder setPrivacyStatusBarColorWithNav(boolean p0) {
            return this;
        }

        public Builder setPrivacyStatusBarDarkMode(boolean p0) {
            return this;
        }

        public Builder setPrivacyTextSize(int p0) {
            return this;
        }

        public Builder setPrivacyTextWidth(int p0) {
            return this;
        }

        public Builder setPrivacyText(String p0, String p1) {
            return this;
        }

        public Builder setPrivacyWithBookTitleMark(boolean p0) {
            return this;
        }

        public Builder setSloganOffsetY(int p0) {
            return this;
        }

        public Builder setSloganTextColor(int p0) {
            return this;
        }

        public Builder setSloganTextSize(int p0) {
            return this;
        }

        public Builder setStatusBarColorWithNav(boolean p0) {
            return this;
        }

        public Builder setStatusBarDarkMode(boolean p0) {
            return this;
        }

        public Builder setUncheckedImgPath(String p0) {
            return this;
        }

        /**
         * Returns a config that carries none of the settings given above; setCustomUIWithConfig in
         * this stub ignores it as well.
         */
        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }
    }
}
