/*
 * Declares an empty public class with no fields, methods or constructor.
 */
package com.veldera.myapp;

public class DataBindingInfo {
}
