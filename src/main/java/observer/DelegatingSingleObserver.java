/*
 * Passes success and error straight to the downstream SingleObserver but keeps the upstream
 * Disposable in a shared AtomicReference instead of handing it on.
 */
package observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.SingleObserver;

public final class DelegatingSingleObserver<T> implements SingleObserver<T> {

   public final AtomicReference<Disposable> disposable;
   public final SingleObserver<? super T> downstream;

   public DelegatingSingleObserver(AtomicReference<Disposable> disposable, SingleObserver<? super T> downstream) {
      this.disposable = disposable;
      this.downstream = downstream;
   }

   @Override
   public void onError(Throwable e) {
      downstream.onError(e);
   }

   @Override
   public void onSubscribe(Disposable d) {
      // replace stores d without disposing the old value; if the reference was already disposed, d
      // is disposed at once.
      DisposableHelper.replace(this.disposable, d);
   }

   @Override
   public void onSuccess(T t) {
      downstream.onSuccess(t);
   }
}
