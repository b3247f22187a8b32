package com.renlara.sdk.offerwalllibrary.model;

/**
 * 积分墙广告查询（105的数据体），不带参数
 */
public class AdListQuery {
}
