/*
 * Wraps a value so it is delivered once: getContentIfNotHandled and process both mark it handled
 * on first use, while peekContent always returns it.
 */
package com.obsara.tv.util.flow

open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        protected set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) null
        else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content

    fun process(block: (T) -> Unit){
        if(!hasBeenHandled){
            hasBeenHandled = true
            block(content)
        }
    }
}
