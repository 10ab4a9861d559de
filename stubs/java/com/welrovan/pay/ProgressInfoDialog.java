// Stand-in for the welrovan pay SDK's com.welrovan.pay.ProgressInfoDialog (outside SDK): only its
// type is used (PayDialogInfo keeps a field of it that nothing sets).
package com.welrovan.pay;

public class ProgressInfoDialog {
}
