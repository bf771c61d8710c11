package com.belleria.war2victory.layout.view;

/**
 * Empty marker interface with no methods, so implementing it only tags a type.
 */
public interface ViewMarker {}
