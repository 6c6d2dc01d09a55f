/*
 * Data binding of fragment_graph_and_transaction.xml (the generated form, no variables): a progress bar over the graphLayout child-fragment container.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/**
 * Base binding for the graph-and-transaction screen, with one typed field, the progress bar, and
 * static factories; the concrete subclass fills that field. The overloads without a component
 * argument take DataBindingUtil.getDefaultComponent() and defer to their deprecated twins. Those
 * twins pass R.layout.fragment_graph_and_transaction to the library so it can build the matching
 * binding.
 */
public abstract class FragmentGraphAndTransactionBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ProgressBar progressBar;

    /**
     * Called by the subclass once its view slots are resolved; progressBar is whatever the
     * subclass cast from its slot array.
     */
    protected FragmentGraphAndTransactionBinding(Object bindingComponent, View root, int localFieldCount,
        android.widget.ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
    }

    @NonNull
    public static FragmentGraphAndTransactionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGraphAndTransactionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflation and binding happen together here, so the returned binding already holds the
        // progress bar.
        return (FragmentGraphAndTransactionBinding)inflateInternal(inflater, R.layout.fragment_graph_and_transaction, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentGraphAndTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGraphAndTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so the caller must add the root to a container itself.
        return (FragmentGraphAndTransactionBinding)inflateInternal(inflater, R.layout.fragment_graph_and_transaction, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentGraphAndTransactionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGraphAndTransactionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // For a view already inflated from this layout; the layout id tells the library which
        // binding to build.
        return (FragmentGraphAndTransactionBinding)bind(bindingComponent, view, R.layout.fragment_graph_and_transaction);
    }
}
