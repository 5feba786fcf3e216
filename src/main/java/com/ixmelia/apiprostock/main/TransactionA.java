package com.ixmelia.apiprostock.main;

public class TransactionA extends ProgressLoading {
}
