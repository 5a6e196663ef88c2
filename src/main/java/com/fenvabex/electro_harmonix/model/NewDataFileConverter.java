/*
 * Declares a generic class with type parameter T and no fields or methods.
 */
package com.fenvabex.electro_harmonix.model;

public class NewDataFileConverter<T> {
}
