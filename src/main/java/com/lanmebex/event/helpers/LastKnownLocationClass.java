/*
 * Declares an empty class with no fields or methods.
 */
package com.lanmebex.event.helpers;

public class LastKnownLocationClass {
}
