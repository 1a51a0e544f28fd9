/*
 * Declares an empty public class with no fields or methods.
 */
package com.obsara.tv;

public class DataBindingTriggerClass {
}
