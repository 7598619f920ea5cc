/*
 * Click handler for the install dialog's negative button: it starts the UnionPay plugin install
 * from the payment's activity, closes the dialog, then reports code 2000 to the payment's listener
 * if one is set.
 */
package com.mivazo.networks.request;

import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

class PaymentInstallListener implements DialogInterface.OnClickListener
{
    final PaymentRequest payment;

    PaymentInstallListener(PaymentRequest payment)
    {
        this.payment = payment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        UPPayAssistEx.installUPPayPlugin(payment.activity);
        dialog.dismiss();
        if (payment.listener != null)
        {
            payment.listener.onError(2000, "");
        }
    }
}
