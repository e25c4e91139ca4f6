/*
 * Declares an empty class HrankerConstants that holds no members.
 */
package com.solvirel.android.utility

class HrankerConstants
