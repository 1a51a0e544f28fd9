/*
 * Two-value enum naming which kind of view model is meant.
 */
package com.obsara.tv.data.model

enum class ViewModelType {
    REVIEWS,
    MAIN;
}
