/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package com.belleria.war2victory.game.common;

public interface MarkerI {}
