/*
 * Receives sign-in callbacks over Binder under the ISignInCallbacks descriptor, which the
 * constructor registers on this object. onTransact checks the interface token and unparcels the
 * arguments of transaction codes 3, 4, 6, 7 and 8, acknowledging each with an empty reply. Only
 * code 8 goes further, posting its data to the object's handler. The object must itself be a
 * SignInCallbacks for any code that reaches the switch, and also a CallbackHandler for code 8.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import da.AuthResult;
import db.ResolveResultData;
import db.ResponseData;
import db.SignInCallbacks;

import fa.CallbackHandler;
import fa.CallbackRunnable;

public class SignInCallbacksStub extends Binder implements IInterface {
    public SignInCallbacksStub() {
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;}

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above the last user transaction go to Binder; the rest must carry this interface's token.
        boolean handled;
        if (i > 16777215) {
            handled = super.onTransact(i, parcel, parcel2, i2);
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        // A high code that super does not handle drops through to the switch and ends at default,
        // which returns false.
        if (handled) {
            return true;
        }

        // This cast runs for every code that reaches it, so an object that is not a
        // SignInCallbacks fails with ClassCastException even on unknown codes.
        SignInCallbacks signInCallbacks = (SignInCallbacks) this;
        switch (i) {
            case 3:
                // Arguments must be read in the order the caller wrote them, because a Parcel is
                // read sequentially.
                AuthResult authResult = (AuthResult) ParcelUtils.readParcelable(parcel, AuthResult.CREATOR);
                ResponseData responseData = (ResponseData) ParcelUtils.readParcelable(parcel, ResponseData.CREATOR);
                break;

            case 4:
                Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                break;

            case 6:
                status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                break;

            case 7:
                status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelUtils.readParcelable(parcel, GoogleSignInAccount.CREATOR);
                break;

            case 8:
                ResolveResultData resolveResultData = (ResolveResultData) ParcelUtils.readParcelable(parcel, ResolveResultData.CREATOR);
                // Posting moves the handling off the calling thread onto the thread of the
                // handler's looper; the leading 0 is passed to CallbackRunnable as given.
                CallbackRunnable callbackRunnable = new CallbackRunnable(0, (CallbackHandler) signInCallbacks, resolveResultData);
                ((CallbackHandler) signInCallbacks).handler.post(callbackRunnable);
                break;

            default:
                // Unknown codes return false without writing anything to the reply.
                return false;
        }
        // Every handled code writes the no-exception header before returning true.
        parcel2.writeNoException();
        return true;
    }
}
