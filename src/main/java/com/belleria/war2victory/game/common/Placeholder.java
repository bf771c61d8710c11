/*
 * Declares an empty final class with no fields or methods.
 */
package com.belleria.war2victory.game.common;

public final class Placeholder {}
