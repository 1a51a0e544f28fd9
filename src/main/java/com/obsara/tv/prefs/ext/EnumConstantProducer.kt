/*
 * Wraps one fixed enum constant as a function returning it each call.
 */
package com.obsara.tv.prefs.ext

class EnumConstantProducer<T : Enum<T>>(
    private val defValue: T
) : () -> T {
    override operator fun invoke(): T = defValue
}
