/*
 * Declares a final class with no fields or methods.
 */
package com.belleria.war2victory.game.ui;

public final class EmptyHolder
{
}
