/*
 * Event kinds that the event listeners send through ReportRequest.
 */
package com.quavitra.ads.models;

/**
 * 上报类型：曝光、点击
 */
public enum ReportType {
    display,
    click
}
