package com.zalrezo.pay.model;

/**
 * 安全验证流程的信息
 */
public class SafeFlowInfo {
}
