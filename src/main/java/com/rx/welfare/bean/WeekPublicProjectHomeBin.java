package com.rx.welfare.bean;

/**
 * 本周公益项目分页; 与搜索结果同一格式 ({@link SearchPublicProjectBin}).
 */
public class WeekPublicProjectHomeBin extends SearchPublicProjectBin {
}
