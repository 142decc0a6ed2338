package com.woyaou.mode._12306.bean;

/**
 * 未完成的火车票订单
 */
public class SimpleTrainData {
}
