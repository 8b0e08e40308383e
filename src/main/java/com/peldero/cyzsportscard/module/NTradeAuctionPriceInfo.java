/*
 * Plain holder for an auction's price details: the price, a bean count, and a freight amount with
 * its display text and status flag, exposed through getters and setters only.
 */
package com.peldero.cyzsportscard.module;

public class NTradeAuctionPriceInfo {
   private double price;
   private int beanNum;
   /**
    * The freight amount, freightText and freightStatus are set separately, so changing one does
    * not update the others.
    */
   private double freight;
   private String freightText;
   private int freightStatus;

   public double getPrice() {
      return price;
   }

   public void setPrice(double price) {
      this.price = price;
   }

   public int getBeanNum() {
      return beanNum;
   }

   public void setBeanNum(int beanNum) {
      this.beanNum = beanNum;
   }

   public double getFreight() {
      return freight;
   }

   public void setFreight(double freight) {
      this.freight = freight;
   }

   public String getFreightText() {
      return freightText;
   }

   public void setFreightText(String freightText) {
      this.freightText = freightText;
   }

   public int getFreightStatus() {
      return freightStatus;
   }

   public void setFreightStatus(int freightStatus) {
      this.freightStatus = freightStatus;
   }
}
