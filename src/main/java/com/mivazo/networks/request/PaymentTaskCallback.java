/*
 * Bridges AlipayHelper results to the PaymentRequest's listener: a successful payment calls
 * onSuccess, while onPayFinished reports error code 404; both are skipped when no listener is set.
 */
package com.mivazo.networks.request;

class PaymentTaskCallback implements AlipayHelper.PayCallback
{
    final PaymentRequest payment;

    PaymentTaskCallback(PaymentRequest payment)
    {
        this.payment = payment;
    }

    @Override
    public void onPaySuccess()
    {
        if (payment.listener != null)
        {
            payment.listener.onSuccess();
        }
    }

    @Override
    public void onPayFinished()
    {
        if (payment.listener != null)
        {
            payment.listener.onError(404, "");
        }
    }
}
