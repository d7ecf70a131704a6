package com.brabetix.r2d2.message;

/**
 * The "_TOTAL" row of an equity portfolio reply (StreamingSeos Portfolio).
 */
public class SeosPortfolioTotal {
    public double marketValue;
    public double amount;
    public double profit;
    public double percentProfit;
    public double realizeProfit;
}
