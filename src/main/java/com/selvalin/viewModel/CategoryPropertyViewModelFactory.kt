/*
 * Builds CategoryPropertyViewModel with the GoodType it needs, because the default provider cannot
 * pass a constructor argument.
 */
package com.selvalin.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvalin.components.GoodType

class CategoryPropertyViewModelFactory(private val item: GoodType) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CategoryPropertyViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CategoryPropertyViewModel(item) as T
        }
        // Any other requested class fails at creation instead of returning a wrong type.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
