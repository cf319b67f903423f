package com.xm.ark.adcore.core;

/**
 * Abstracts the logic for obtaining an object of a specified type.
 *
 * @param <T> : The type of object to be obtained.
 */
public interface ValueSupplier<T> {

    /**
     * Get an object of the specified type.
     *
     * @return : Returns an object of the specified type.
     */
    T get();
}
