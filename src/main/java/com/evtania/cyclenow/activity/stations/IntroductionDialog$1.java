package com.evtania.cyclenow.activity.stations;

import android.content.DialogInterface;

/**
 * Click listener for the introduction dialog that closes it on any button. The 'which' argument is
 * not checked, and the held IntroductionDialog is not used here.
 */
class IntroductionDialog$1 implements DialogInterface.OnClickListener {
  final IntroductionDialog introductionDialog;

  IntroductionDialog$1(IntroductionDialog introductionDialog) {
                              this.introductionDialog = introductionDialog;
                                                                          }

  @Override
  public void onClick(DialogInterface dialog, int which) {
                                                                                                                                                                                                                                                    dialog.dismiss();
                                                                                                                                                   }
}
