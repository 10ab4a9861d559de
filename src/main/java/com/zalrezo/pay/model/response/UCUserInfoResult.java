package com.zalrezo.pay.model.response;

/**
 * 用户中心登录返回的用户信息
 */
public class UCUserInfoResult {
}
