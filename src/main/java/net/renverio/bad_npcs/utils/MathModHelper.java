/*
 * Splits a tick count at 20 per second into {hours, minutes, seconds}, dropping leftover ticks;
 * 75000 ticks gives {1, 2, 30}.
 */
package net.renverio.bad_npcs.utils;

public class MathModHelper {
    public static int[] getTime(int ticks){
        int segundosTotales = ticks / 20;
        int minutos = segundosTotales / 60;
        int segundos = segundosTotales % 60;
        int horas = minutos / 60;
        minutos %= 60;


        return new int[]{horas, minutos, segundos};
    }
}
