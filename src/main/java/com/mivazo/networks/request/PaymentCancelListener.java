/*
 * Click handler for the UnionPay install dialog's positive button: it closes the dialog and
 * reports error code 404 to the payment's listener, if one is set.
 */
package com.mivazo.networks.request;

import android.content.DialogInterface;

class PaymentCancelListener implements DialogInterface.OnClickListener
{
    final PaymentRequest payment;

    PaymentCancelListener(PaymentRequest payment)
    {
        this.payment = payment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        if (payment.listener != null)
        {
            payment.listener.onError(404, "");
        }
    }
}
