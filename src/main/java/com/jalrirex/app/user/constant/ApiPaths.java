package com.jalrirex.app.user.constant;

/**
 * 用户模块接口地址
 */
public class ApiPaths {

    /**
     * 绑定第三方账号
     */
    public static String bindThirdPartUrl = "/api/2/thirdpart/bind";

    /**
     * 解绑第三方账号
     */
    public static String unbindThirdPartUrl = "/api/2/thirdpart/unbind";

    /**
     * 修改用户资料
     */
    public static String changeProfileUrl = "/api/2/profile/change";

    /**
     * 更新用户所在地区
     */
    public static String updateAreaUrl = "/api/2/area/update";

    /**
     * 提交邀请码
     */
    public static String updateInviteCodeUrl = "/api/2/invitecode/update";

    /**
     * 获取邀请码
     */
    public static String getInviteCodeUrl = "/api/2/invitecode/get";

    /**
     * 获取手机验证码登录
     */
    public static String getLoginCodeUrl = "/api/2/login/getcode";

    /**
     * 验证手机验证码登录
     */
    public static String verifyLoginCodeUrl = "/api/2/login/verificationCode";

    /**
     * 获取注销手机验证码
     */
    public static String getUnregisterCodeUrl = "/api/2/unregister/getcode";

    /**
     * 注销用户
     */
    public static String unregisterUrl = "/api/2/unregister";

    /**
     * 二次登录api
     */
    public static String secLoginUrl = "/api/2/login/secLogin";

    /**
     * 登录api
     */
    public static String loginUrl = "/api/2/login";

    /**
     * 登出api
     */
    public static String logoutUrl = "/api/logout";

    /**
     * 手机号码验证登录
     */
    public static String codeLoginUrl = "/api/2/login/codeLogin";


    /**
     * 注册
     * 注册api
     */
    public static String registerUrl = "/api/2/register";

    /**
     * 注册验证码
     * 获取注册验证码api
     */
    public static String getRegisterCodeUrl = "/api/2/register/getcode";

    /**
     * 更改用户名称
     * 更新用户name api
     */
    public static String changeUsernameUrl = "/api/2/profile/changeUsername";

    /**
     * Index api
     */
    public static String profileIndexUrl = "/api/2/profile/index";

    /**
     * 忘记密码验证码
     * 获取忘记密码验证码api
     */
    public static String getForgetPasswordCodeUrl = "/api/2/forgetpassword/getcode";

    /**
     * 忘记密码
     * 忘记密码api
     */
    public static String forgetPasswordUrl = "/api/2/forgetpassword";

    /**
     * 更改密码
     * 更新用户密码api
     */
    public static String changePasswordUrl = "/api/2/profile/changePassword";

    /**
     * 同意注册协议
     * 同意协议api
     */
    public static String registerLicenseUrl = "/api/2/register/license";

    /**
     * 新增收货地址
     * 新增收货地址api
     */
    public static String addAddressUrl = "/api/2/address/add";

    /**
     * 获取收货地址列表
     * 获取收货地址列表api
     */
    public static String listAddressUrl = "/api/2/address/ls";

    /**
     * 删除收货地址
     * 删除收货地址api
     */
    public static String deleteAddressUrl = "/api/2/address/delete";

    /**
     * 修改收货地址
     * 修改收货地址api
     */
    public static String editAddressUrl = "/api/2/address/edit";

    /**
     * 设置默认收货地址
     * 设置默认收货地址api
     */
    public static String setDefaultAddressUrl = "/api/2/address/setDefault";

    /**
     * 上传头像
     * 上传头像api
     */
    public static String uploadAvatarUrl = "/api/2/avatar/upload";

    /**
     * 证明手机号是自己的接口
     * 证明手机号是自己的接口
     */
    public static String certifyMobileUrl = "/api/2/certify/mobile";

    /**
     * 用第三方账号直接登录
     * 用第三方账号直接登录
     */
    public static String thirdPartLoginUrl = "/api/2/thirdpart/login";

    /**
     * c马甲相关的接口
     * 我的马甲
     */
    public static String myFakeUrl = "/api/2/fake/my";

    /**
     * c马甲相关的接口
     * 新增马甲
     */
    public static String  addFakeUrl= "/api/2/fake/add";

    /**
     * c马甲相关的接口
     * 修改马甲
     */
    public static String changeFakeUrl = "/api/2/fake/change";

    /**
     * c马甲相关的接口
     * 删除马甲
     */
    public static String deleteFakeUrl = "/api/2/fake/del";

    /**
     * c马甲相关的接口
     * 马甲头像
     */
    public static String fakeAvatarUrl = "/api/2/fake/avatar";

    /**
     * 登录忠判断是否绑定的接口
     * 判断是否绑定
     */
    public static String checkBindUrl = "/api/2/check/bind";

    /**
     *绑定手机号
     */
    public static String bindMobileUrl = "/api/2/profile/bindmobile";

}
