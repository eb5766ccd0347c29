/*
 * Supplies named int constants that the rest of the program uses instead of raw resource IDs, with
 * one nested holder per resource kind. Within a holder, every value shares the holder's base, and
 * the number in a field's name is its offset from that base. Styleables adds attribute ID arrays
 * and index constants that locate an attribute inside them. The int fields are compile-time
 * constants, so Java copies their values into every class that reads them, and any change here
 * needs those classes recompiled. No code runs and no state is kept, and declaration order has no
 * effect.
 */
package com.quabetra;

/**
 * Resource IDs of the application, grouped by resource type. Each field is
 * named after its type and the entry index of its resource ID.
 */
public final class Resources {
	/** Resource IDs for string resources. */
	public static final class Strings {
		/**
		 * The string base is 2131296256, and each ID adds the number in its name: string19 is
		 * 2131296256 + 19 = 2131296275. The fields are not declared in index order, which changes
		 * nothing, because a constant is always looked up by name and never by its place in the
		 * class.
		 */
		public static final int string19 = 2131296275;
		public static final int string5 = 2131296261;
		public static final int string6 = 2131296262;
		public static final int string4 = 2131296260;
		public static final int string3 = 2131296259;
		public static final int string8 = 2131296264;
		public static final int string7 = 2131296263;
		public static final int string1 = 2131296257;
		public static final int string2 = 2131296258;
		/**
		 * string0 has offset zero, so its value is the string base itself, 2131296256, the
		 * smallest string ID in this holder.
		 */
		public static final int string0 = 2131296256;
		public static final int string11 = 2131296267;
		public static final int string10 = 2131296266;
		public static final int string9 = 2131296265;
		public static final int string12 = 2131296268;
		public static final int string13 = 2131296269;
		public static final int string14 = 2131296270;
		public static final int string15 = 2131296271;
		public static final int string16 = 2131296272;
		public static final int string17 = 2131296273;
		public static final int string18 = 2131296274;
		/**
		 * string20 and string21 continue the run after string19, giving 2131296276 and 2131296277.
		 * Before adding a field here, check that its value is base plus its index, so the name and
		 * the value do not disagree.
		 */
		public static final int string20 = 2131296276;
		public static final int string21 = 2131296277;
	}

	/** Resource IDs for menu resources. */
	public static final class Menus {
		/**
		 * The menu IDs share the base 2130903040, and no menu0 field is declared. menu29 is
		 * 2130903040 + 29 = 2130903069. The indices are not contiguous: they jump from 31 to 95
		 * and from 100 to 142. Counting fields will not give a name, so read the offset from the
		 * value instead.
		 */
		public static final int menu29 = 2130903069;
		public static final int menu30 = 2130903070;
		public static final int menu31 = 2130903071;
		public static final int menu95 = 2130903135;
		public static final int menu96 = 2130903136;
		public static final int menu97 = 2130903137;
		public static final int menu98 = 2130903138;
		public static final int menu99 = 2130903139;
		public static final int menu100 = 2130903140;
		/**
		 * After the jump, the offset still equals the name: menu142 is 2130903040 + 142 =
		 * 2130903182, and menu143 follows at 2130903183.
		 */
		public static final int menu142 = 2130903182;
		public static final int menu143 = 2130903183;
		/**
		 * The run resumes at 152 after 143, and from here on it rises by one per field up to
		 * menu185.
		 */
		public static final int menu152 = 2130903192;
		public static final int menu153 = 2130903193;
		public static final int menu154 = 2130903194;
		public static final int menu155 = 2130903195;
		public static final int menu156 = 2130903196;
		public static final int menu157 = 2130903197;
		public static final int menu158 = 2130903198;
		public static final int menu159 = 2130903199;
		public static final int menu160 = 2130903200;
		public static final int menu161 = 2130903201;
		public static final int menu162 = 2130903202;
		public static final int menu163 = 2130903203;
		public static final int menu164 = 2130903204;
		public static final int menu165 = 2130903205;
		public static final int menu166 = 2130903206;
		public static final int menu167 = 2130903207;
		public static final int menu168 = 2130903208;
		public static final int menu169 = 2130903209;
		public static final int menu170 = 2130903210;
		public static final int menu171 = 2130903211;
		public static final int menu172 = 2130903212;
		public static final int menu173 = 2130903213;
		public static final int menu174 = 2130903214;
		public static final int menu175 = 2130903215;
		public static final int menu176 = 2130903216;
		public static final int menu177 = 2130903217;
		public static final int menu178 = 2130903218;
		public static final int menu179 = 2130903219;
		public static final int menu180 = 2130903220;
		public static final int menu181 = 2130903221;
		public static final int menu182 = 2130903222;
		public static final int menu183 = 2130903223;
		public static final int menu184 = 2130903224;
		/**
		 * menu185 has the largest menu offset here: 2130903040 + 185 = 2130903225.
		 */
		public static final int menu185 = 2130903225;
	}

	/** Resource IDs for ID resources. */
	public static final class Ids {
		/**
		 * The ID holder's base is id0's own value, 2131230720, so idN is 2131230720 + N. For
		 * example, id12 is 2131230732. The indices 0 to 25 are declared in a mixed order.
		 */
		public static final int id0 = 2131230720;
		public static final int id5 = 2131230725;
		public static final int id6 = 2131230726;
		public static final int id7 = 2131230727;
		public static final int id8 = 2131230728;
		public static final int id9 = 2131230729;
		public static final int id10 = 2131230730;
		public static final int id11 = 2131230731;
		public static final int id12 = 2131230732;
		public static final int id2 = 2131230722;
		public static final int id3 = 2131230723;
		/**
		 * id1 is 2131230721, one above the base, even though it is declared after id2 and id3. Its
		 * declaration order has no effect on its value or on its lookup.
		 */
		public static final int id1 = 2131230721;
		public static final int id4 = 2131230724;
		public static final int id14 = 2131230734;
		public static final int id13 = 2131230733;
		/**
		 * id17 comes before id24 and id25 here, but each value still follows base plus index: id24
		 * is 2131230720 + 24 = 2131230744.
		 */
		public static final int id17 = 2131230737;
		public static final int id24 = 2131230744;
		public static final int id25 = 2131230745;
		public static final int id16 = 2131230736;
		public static final int id15 = 2131230735;
		public static final int id20 = 2131230740;
		public static final int id21 = 2131230741;
		public static final int id18 = 2131230738;
		public static final int id19 = 2131230739;
		public static final int id23 = 2131230743;
		/**
		 * id22 is the last field declared, at 2131230742, while the largest ID value in this
		 * holder belongs to id25, at 2131230745.
		 */
		public static final int id22 = 2131230742;
	}

	/** Resource IDs for attribute resources. */
	public static final class Attributes {
		/**
		 * The attribute base is attr0's value, 2130771968, which is 0x7f010000 in hex. attr6 is
		 * 2130771974, or 0x7f010006, the first element of Styleables.attrs6To11. The arrays below
		 * store these same IDs in hex, so a change here must be matched there.
		 */
		public static final int attr10 = 2130771978;
		/**
		 * attr0 is the attribute base itself. As 0x7f010000, it is also the first element of
		 * Styleables.attrs0To3, matching attrs0To3_attr0 = 0.
		 */
		public static final int attr0 = 2130771968;
		public static final int attr6 = 2130771974;
		public static final int attr11 = 2130771979;
		/**
		 * attr5 is 2130771973, which is 0x7f010005, the second element of Styleables.attrs4To5.
		 * That matches attrs4To5_attr5 = 1.
		 */
		public static final int attr5 = 2130771973;
		public static final int attr1 = 2130771969;
		public static final int attr2 = 2130771970;
		public static final int attr7 = 2130771975;
		public static final int attr8 = 2130771976;
		public static final int attr4 = 2130771972;
		public static final int attr9 = 2130771977;
		/**
		 * attr3 is 2130771971, or 0x7f010003, the last of the four IDs in Styleables.attrs0To3, at
		 * index 3.
		 */
		public static final int attr3 = 2130771971;
	}

	/** Resource IDs for layout resources. */
	public static final class Layouts {
		/**
		 * The layout IDs share the base 2130968576: layout9 is 2130968576 + 9 = 2130968585. The
		 * run goes 9 to 14, then resumes at 17, so offsets 15 and 16 have no field here.
		 */
		public static final int layout9 = 2130968585;
		public static final int layout10 = 2130968586;
		public static final int layout11 = 2130968587;
		public static final int layout12 = 2130968588;
		public static final int layout13 = 2130968589;
		public static final int layout14 = 2130968590;
		/**
		 * layout17 is 2130968576 + 17 = 2130968593. That is three above layout14's 2130968590,
		 * which matches the jump in the names.
		 */
		public static final int layout17 = 2130968593;
		public static final int layout18 = 2130968594;
		public static final int layout19 = 2130968595;
		public static final int layout20 = 2130968596;
		public static final int layout21 = 2130968597;
		/**
		 * layout22 has the largest layout offset here: 2130968576 + 22 = 2130968598.
		 */
		public static final int layout22 = 2130968598;
	}

	/** Resource IDs for drawable resources. */
	public static final class Drawables {
		/**
		 * The drawable IDs share the base 2130837504: drawable47 is 2130837504 + 47 = 2130837551.
		 * The indices form runs 47–64, 166–174, 219–226 and 243–382, and within each run the value
		 * rises by one per field.
		 */
		public static final int drawable47 = 2130837551;
		public static final int drawable48 = 2130837552;
		public static final int drawable49 = 2130837553;
		public static final int drawable50 = 2130837554;
		public static final int drawable51 = 2130837555;
		public static final int drawable52 = 2130837556;
		public static final int drawable53 = 2130837557;
		public static final int drawable54 = 2130837558;
		public static final int drawable55 = 2130837559;
		public static final int drawable56 = 2130837560;
		public static final int drawable57 = 2130837561;
		public static final int drawable58 = 2130837562;
		public static final int drawable59 = 2130837563;
		public static final int drawable60 = 2130837564;
		public static final int drawable61 = 2130837565;
		public static final int drawable62 = 2130837566;
		public static final int drawable63 = 2130837567;
		public static final int drawable64 = 2130837568;
		/**
		 * drawable166 is 2130837504 + 166 = 2130837670. The gap from drawable64's 2130837568 is
		 * 102, the same as the gap between the two names.
		 */
		public static final int drawable166 = 2130837670;
		public static final int drawable167 = 2130837671;
		public static final int drawable168 = 2130837672;
		public static final int drawable169 = 2130837673;
		public static final int drawable170 = 2130837674;
		public static final int drawable171 = 2130837675;
		public static final int drawable172 = 2130837676;
		public static final int drawable173 = 2130837677;
		public static final int drawable174 = 2130837678;
		/**
		 * The third run starts here: drawable219 is 2130837504 + 219 = 2130837723.
		 */
		public static final int drawable219 = 2130837723;
		public static final int drawable220 = 2130837724;
		public static final int drawable221 = 2130837725;
		public static final int drawable222 = 2130837726;
		public static final int drawable223 = 2130837727;
		public static final int drawable224 = 2130837728;
		public static final int drawable225 = 2130837729;
		public static final int drawable226 = 2130837730;
		/**
		 * The last run starts here: drawable243 is 2130837504 + 243 = 2130837747. It continues
		 * without gaps to drawable382.
		 */
		public static final int drawable243 = 2130837747;
		public static final int drawable244 = 2130837748;
		public static final int drawable245 = 2130837749;
		public static final int drawable246 = 2130837750;
		public static final int drawable247 = 2130837751;
		public static final int drawable248 = 2130837752;
		public static final int drawable249 = 2130837753;
		public static final int drawable250 = 2130837754;
		public static final int drawable251 = 2130837755;
		public static final int drawable252 = 2130837756;
		public static final int drawable253 = 2130837757;
		public static final int drawable254 = 2130837758;
		public static final int drawable255 = 2130837759;
		public static final int drawable256 = 2130837760;
		public static final int drawable257 = 2130837761;
		public static final int drawable258 = 2130837762;
		public static final int drawable259 = 2130837763;
		public static final int drawable260 = 2130837764;
		public static final int drawable261 = 2130837765;
		public static final int drawable262 = 2130837766;
		public static final int drawable263 = 2130837767;
		public static final int drawable264 = 2130837768;
		public static final int drawable265 = 2130837769;
		public static final int drawable266 = 2130837770;
		public static final int drawable267 = 2130837771;
		public static final int drawable268 = 2130837772;
		public static final int drawable269 = 2130837773;
		public static final int drawable270 = 2130837774;
		public static final int drawable271 = 2130837775;
		public static final int drawable272 = 2130837776;
		public static final int drawable273 = 2130837777;
		public static final int drawable274 = 2130837778;
		public static final int drawable275 = 2130837779;
		public static final int drawable276 = 2130837780;
		public static final int drawable277 = 2130837781;
		public static final int drawable278 = 2130837782;
		public static final int drawable279 = 2130837783;
		public static final int drawable280 = 2130837784;
		public static final int drawable281 = 2130837785;
		public static final int drawable282 = 2130837786;
		public static final int drawable283 = 2130837787;
		public static final int drawable284 = 2130837788;
		public static final int drawable285 = 2130837789;
		public static final int drawable286 = 2130837790;
		public static final int drawable287 = 2130837791;
		public static final int drawable288 = 2130837792;
		public static final int drawable289 = 2130837793;
		public static final int drawable290 = 2130837794;
		public static final int drawable291 = 2130837795;
		public static final int drawable292 = 2130837796;
		public static final int drawable293 = 2130837797;
		public static final int drawable294 = 2130837798;
		public static final int drawable295 = 2130837799;
		public static final int drawable296 = 2130837800;
		public static final int drawable297 = 2130837801;
		public static final int drawable298 = 2130837802;
		public static final int drawable299 = 2130837803;
		public static final int drawable300 = 2130837804;
		public static final int drawable301 = 2130837805;
		public static final int drawable302 = 2130837806;
		public static final int drawable303 = 2130837807;
		public static final int drawable304 = 2130837808;
		public static final int drawable305 = 2130837809;
		public static final int drawable306 = 2130837810;
		public static final int drawable307 = 2130837811;
		public static final int drawable308 = 2130837812;
		public static final int drawable309 = 2130837813;
		/**
		 * Mid-run check: drawable308 is 2130837504 + 308 = 2130837812.
		 */
		public static final int drawable310 = 2130837814;
		public static final int drawable311 = 2130837815;
		public static final int drawable312 = 2130837816;
		public static final int drawable313 = 2130837817;
		public static final int drawable314 = 2130837818;
		public static final int drawable315 = 2130837819;
		public static final int drawable316 = 2130837820;
		public static final int drawable317 = 2130837821;
		public static final int drawable318 = 2130837822;
		public static final int drawable319 = 2130837823;
		public static final int drawable320 = 2130837824;
		public static final int drawable321 = 2130837825;
		public static final int drawable322 = 2130837826;
		public static final int drawable323 = 2130837827;
		public static final int drawable324 = 2130837828;
		public static final int drawable325 = 2130837829;
		public static final int drawable326 = 2130837830;
		public static final int drawable327 = 2130837831;
		public static final int drawable328 = 2130837832;
		public static final int drawable329 = 2130837833;
		public static final int drawable330 = 2130837834;
		public static final int drawable331 = 2130837835;
		public static final int drawable332 = 2130837836;
		public static final int drawable333 = 2130837837;
		public static final int drawable334 = 2130837838;
		public static final int drawable335 = 2130837839;
		public static final int drawable336 = 2130837840;
		public static final int drawable337 = 2130837841;
		public static final int drawable338 = 2130837842;
		public static final int drawable339 = 2130837843;
		public static final int drawable340 = 2130837844;
		public static final int drawable341 = 2130837845;
		public static final int drawable342 = 2130837846;
		public static final int drawable343 = 2130837847;
		public static final int drawable344 = 2130837848;
		public static final int drawable345 = 2130837849;
		public static final int drawable346 = 2130837850;
		public static final int drawable347 = 2130837851;
		public static final int drawable348 = 2130837852;
		public static final int drawable349 = 2130837853;
		public static final int drawable350 = 2130837854;
		public static final int drawable351 = 2130837855;
		public static final int drawable352 = 2130837856;
		public static final int drawable353 = 2130837857;
		public static final int drawable354 = 2130837858;
		public static final int drawable355 = 2130837859;
		public static final int drawable356 = 2130837860;
		public static final int drawable357 = 2130837861;
		public static final int drawable358 = 2130837862;
		public static final int drawable359 = 2130837863;
		public static final int drawable360 = 2130837864;
		public static final int drawable361 = 2130837865;
		public static final int drawable362 = 2130837866;
		public static final int drawable363 = 2130837867;
		public static final int drawable364 = 2130837868;
		public static final int drawable365 = 2130837869;
		public static final int drawable366 = 2130837870;
		public static final int drawable367 = 2130837871;
		public static final int drawable368 = 2130837872;
		public static final int drawable369 = 2130837873;
		public static final int drawable370 = 2130837874;
		public static final int drawable371 = 2130837875;
		public static final int drawable372 = 2130837876;
		public static final int drawable373 = 2130837877;
		public static final int drawable374 = 2130837878;
		public static final int drawable375 = 2130837879;
		public static final int drawable376 = 2130837880;
		public static final int drawable377 = 2130837881;
		public static final int drawable378 = 2130837882;
		public static final int drawable379 = 2130837883;
		public static final int drawable380 = 2130837884;
		public static final int drawable381 = 2130837885;
		/**
		 * drawable382 has the largest drawable offset: 2130837504 + 382 = 2130837886.
		 */
		public static final int drawable382 = 2130837886;
	}

	/** Resource IDs for boolean resources. */
	public static final class Booleans {
		/**
		 * The only boolean ID is bool0. With offset zero, its value is the boolean base,
		 * 2131034112.
		 */
		public static final int bool0 = 2131034112;
	}

	/** Resource IDs for integer resources. */
	public static final class Integers {
		/**
		 * The integer base is integer0's value, 2131361792: integer25 is 2131361792 + 25 =
		 * 2131361817. The 40 fields here cover each index from 0 through 39 exactly once, though
		 * not in order.
		 */
		public static final int integer25 = 2131361817;
		public static final int integer7 = 2131361799;
		public static final int integer14 = 2131361806;
		public static final int integer15 = 2131361807;
		public static final int integer16 = 2131361808;
		public static final int integer17 = 2131361809;
		public static final int integer18 = 2131361810;
		public static final int integer19 = 2131361811;
		public static final int integer20 = 2131361812;
		public static final int integer8 = 2131361800;
		public static final int integer9 = 2131361801;
		public static final int integer10 = 2131361802;
		public static final int integer11 = 2131361803;
		public static final int integer12 = 2131361804;
		public static final int integer13 = 2131361805;
		/**
		 * integer26 is 2131361818, one above integer25, even though the two are separated by
		 * fourteen other declarations.
		 */
		public static final int integer26 = 2131361818;
		public static final int integer36 = 2131361828;
		public static final int integer35 = 2131361827;
		public static final int integer1 = 2131361793;
		public static final int integer2 = 2131361794;
		public static final int integer5 = 2131361797;
		public static final int integer6 = 2131361798;
		public static final int integer3 = 2131361795;
		public static final int integer4 = 2131361796;
		public static final int integer22 = 2131361814;
		public static final int integer24 = 2131361816;
		public static final int integer21 = 2131361813;
		public static final int integer23 = 2131361815;
		/**
		 * integer0 is declared near the end but has offset zero, so its value is the integer base,
		 * 2131361792.
		 */
		public static final int integer0 = 2131361792;
		public static final int integer28 = 2131361820;
		public static final int integer29 = 2131361821;
		public static final int integer27 = 2131361819;
		public static final int integer33 = 2131361825;
		public static final int integer32 = 2131361824;
		public static final int integer37 = 2131361829;
		public static final int integer39 = 2131361831;
		public static final int integer38 = 2131361830;
		public static final int integer31 = 2131361823;
		public static final int integer30 = 2131361822;
		/**
		 * integer34 is 2131361826. The largest integer offset here belongs to integer39, at
		 * 2131361831.
		 */
		public static final int integer34 = 2131361826;
	}

	/** Resource IDs for color resources. */
	public static final class Colors {
		/**
		 * The color base is color0's value, 2131099648, and colorN is 2131099648 + N. For example,
		 * color12 is 2131099660. The indices run from 0 to 595 with many gaps, and they are
		 * declared in a mixed order.
		 */
		public static final int color0 = 2131099648;
		public static final int color12 = 2131099660;
		public static final int color11 = 2131099659;
		public static final int color10 = 2131099658;
		/**
		 * color440 is 2131099648 + 440 = 2131100088. Large offsets still keep the same base, so
		 * every color ID here begins with the same high digits.
		 */
		public static final int color440 = 2131100088;
		public static final int color15 = 2131099663;
		public static final int color130 = 2131099778;
		public static final int color132 = 2131099780;
		public static final int color128 = 2131099776;
		public static final int color129 = 2131099777;
		public static final int color134 = 2131099782;
		public static final int color133 = 2131099781;
		public static final int color131 = 2131099779;
		/**
		 * color439 is 2131100087, one below color440 but declared after it. Values, not positions,
		 * fix which resource is meant.
		 */
		public static final int color439 = 2131100087;
		public static final int color447 = 2131100095;
		public static final int color398 = 2131100046;
		public static final int color1 = 2131099649;
		public static final int color438 = 2131100086;
		public static final int color533 = 2131100181;
		public static final int color13 = 2131099661;
		public static final int color5 = 2131099653;
		public static final int color16 = 2131099664;
		public static final int color501 = 2131100149;
		public static final int color335 = 2131099983;
		public static final int color2 = 2131099650;
		public static final int color4 = 2131099652;
		public static final int color7 = 2131099655;
		public static final int color8 = 2131099656;
		public static final int color441 = 2131100089;
		public static final int color442 = 2131100090;
		public static final int color443 = 2131100091;
		public static final int color444 = 2131100092;
		public static final int color445 = 2131100093;
		public static final int color543 = 2131100191;
		public static final int color567 = 2131100215;
		public static final int color318 = 2131099966;
		public static final int color568 = 2131100216;
		public static final int color569 = 2131100217;
		public static final int color17 = 2131099665;
		public static final int color435 = 2131100083;
		public static final int color436 = 2131100084;
		public static final int color500 = 2131100148;
		public static final int color498 = 2131100146;
		public static final int color446 = 2131100094;
		public static final int color502 = 2131100150;
		public static final int color3 = 2131099651;
		public static final int color9 = 2131099657;
		public static final int color49 = 2131099697;
		public static final int color437 = 2131100085;
		public static final int color14 = 2131099662;
		public static final int color483 = 2131100131;
		public static final int color484 = 2131100132;
		public static final int color488 = 2131100136;
		public static final int color496 = 2131100144;
		public static final int color497 = 2131100145;
		public static final int color491 = 2131100139;
		public static final int color492 = 2131100140;
		public static final int color494 = 2131100142;
		public static final int color495 = 2131100143;
		public static final int color505 = 2131100153;
		public static final int color507 = 2131100155;
		public static final int color506 = 2131100154;
		public static final int color472 = 2131100120;
		public static final int color514 = 2131100162;
		public static final int color512 = 2131100160;
		public static final int color513 = 2131100161;
		public static final int color508 = 2131100156;
		public static final int color511 = 2131100159;
		public static final int color510 = 2131100158;
		public static final int color509 = 2131100157;
		public static final int color517 = 2131100165;
		public static final int color482 = 2131100130;
		public static final int color515 = 2131100163;
		public static final int color519 = 2131100167;
		public static final int color521 = 2131100169;
		public static final int color518 = 2131100166;
		public static final int color516 = 2131100164;
		public static final int color520 = 2131100168;
		public static final int color531 = 2131100179;
		public static final int color532 = 2131100180;
		public static final int color525 = 2131100173;
		public static final int color530 = 2131100178;
		public static final int color526 = 2131100174;
		/**
		 * color595 has the largest color offset here: 2131099648 + 595 = 2131100243.
		 */
		public static final int color595 = 2131100243;
		public static final int color536 = 2131100184;
		public static final int color535 = 2131100183;
		public static final int color541 = 2131100189;
		public static final int color542 = 2131100190;
		public static final int color558 = 2131100206;
		public static final int color539 = 2131100187;
		public static final int color474 = 2131100122;
		public static final int color476 = 2131100124;
		public static final int color475 = 2131100123;
		public static final int color481 = 2131100129;
		public static final int color583 = 2131100231;
		public static final int color592 = 2131100240;
		public static final int color524 = 2131100172;
		public static final int color485 = 2131100133;
		public static final int color489 = 2131100137;
		public static final int color486 = 2131100134;
		public static final int color487 = 2131100135;
		public static final int color529 = 2131100177;
		public static final int color499 = 2131100147;
		public static final int color469 = 2131100117;
		public static final int color471 = 2131100119;
		public static final int color470 = 2131100118;
		public static final int color468 = 2131100116;
		public static final int color581 = 2131100229;
		public static final int color548 = 2131100196;
		public static final int color549 = 2131100197;
		public static final int color588 = 2131100236;
		public static final int color587 = 2131100235;
		public static final int color585 = 2131100233;
		public static final int color586 = 2131100234;
		public static final int color522 = 2131100170;
		public static final int color523 = 2131100171;
		public static final int color593 = 2131100241;
		public static final int color528 = 2131100176;
		public static final int color479 = 2131100127;
		public static final int color480 = 2131100128;
		public static final int color545 = 2131100193;
		public static final int color551 = 2131100199;
		public static final int color552 = 2131100200;
		public static final int color546 = 2131100194;
		public static final int color547 = 2131100195;
		public static final int color544 = 2131100192;
		public static final int color553 = 2131100201;
		public static final int color554 = 2131100202;
		/**
		 * color566 is 2131099648 + 566 = 2131100214. To add a color, compute base plus index and
		 * check the result against the name before relying on it.
		 */
		public static final int color566 = 2131100214;
		public static final int color550 = 2131100198;
		public static final int color503 = 2131100151;
		public static final int color538 = 2131100186;
		public static final int color537 = 2131100185;
		public static final int color589 = 2131100237;
		public static final int color560 = 2131100208;
		public static final int color557 = 2131100205;
		public static final int color490 = 2131100138;
		public static final int color591 = 2131100239;
		public static final int color564 = 2131100212;
		public static final int color478 = 2131100126;
		public static final int color559 = 2131100207;
		public static final int color561 = 2131100209;
		public static final int color563 = 2131100211;
		public static final int color562 = 2131100210;
		public static final int color555 = 2131100203;
		public static final int color556 = 2131100204;
		public static final int color590 = 2131100238;
		public static final int color565 = 2131100213;
		public static final int color570 = 2131100218;
		public static final int color571 = 2131100219;
		public static final int color572 = 2131100220;
		public static final int color573 = 2131100221;
		public static final int color467 = 2131100115;
		public static final int color527 = 2131100175;
		public static final int color473 = 2131100121;
		public static final int color504 = 2131100152;
		public static final int color477 = 2131100125;
		public static final int color574 = 2131100222;
		public static final int color575 = 2131100223;
		public static final int color576 = 2131100224;
		public static final int color579 = 2131100227;
		public static final int color580 = 2131100228;
		public static final int color577 = 2131100225;
		public static final int color578 = 2131100226;
		public static final int color584 = 2131100232;
		public static final int color540 = 2131100188;
		public static final int color594 = 2131100242;
		public static final int color582 = 2131100230;
		public static final int color493 = 2131100141;
		public static final int color534 = 2131100182;
		public static final int color6 = 2131099654;
		/**
		 * color145 is the last field declared, at 2131099648 + 145 = 2131099793.
		 */
		public static final int color145 = 2131099793;
	}

	/** Resource IDs for dimension resources. */
	public static final class Dimensions {
		/**
		 * The dimension base is dimen0's value, 2131165184: dimen17 is 2131165184 + 17 =
		 * 2131165201. The fields appear in a mixed order, from dimen0 up to dimen115.
		 */
		public static final int dimen17 = 2131165201;
		public static final int dimen13 = 2131165197;
		public static final int dimen11 = 2131165195;
		public static final int dimen10 = 2131165194;
		public static final int dimen1 = 2131165185;
		/**
		 * dimen0 has offset zero, so its value is the dimension base, 2131165184.
		 */
		public static final int dimen0 = 2131165184;
		public static final int dimen9 = 2131165193;
		public static final int dimen8 = 2131165192;
		public static final int dimen3 = 2131165187;
		public static final int dimen4 = 2131165188;
		public static final int dimen7 = 2131165191;
		public static final int dimen2 = 2131165186;
		public static final int dimen5 = 2131165189;
		public static final int dimen6 = 2131165190;
		public static final int dimen18 = 2131165202;
		public static final int dimen20 = 2131165204;
		public static final int dimen19 = 2131165203;
		public static final int dimen15 = 2131165199;
		public static final int dimen14 = 2131165198;
		public static final int dimen12 = 2131165196;
		public static final int dimen23 = 2131165207;
		public static final int dimen22 = 2131165206;
		public static final int dimen24 = 2131165208;
		public static final int dimen21 = 2131165205;
		public static final int dimen27 = 2131165211;
		public static final int dimen26 = 2131165210;
		public static final int dimen25 = 2131165209;
		public static final int dimen30 = 2131165214;
		public static final int dimen29 = 2131165213;
		public static final int dimen31 = 2131165215;
		public static final int dimen28 = 2131165212;
		public static final int dimen37 = 2131165221;
		public static final int dimen36 = 2131165220;
		public static final int dimen38 = 2131165222;
		public static final int dimen35 = 2131165219;
		public static final int dimen41 = 2131165225;
		public static final int dimen40 = 2131165224;
		public static final int dimen39 = 2131165223;
		public static final int dimen16 = 2131165200;
		public static final int dimen44 = 2131165228;
		public static final int dimen43 = 2131165227;
		public static final int dimen42 = 2131165226;
		public static final int dimen45 = 2131165229;
		public static final int dimen47 = 2131165231;
		public static final int dimen46 = 2131165230;
		public static final int dimen48 = 2131165232;
		/**
		 * dimen106 is 2131165184 + 106 = 2131165290. It sits beside dimen105 and dimen107, one
		 * below and one above.
		 */
		public static final int dimen106 = 2131165290;
		public static final int dimen105 = 2131165289;
		public static final int dimen107 = 2131165291;
		public static final int dimen104 = 2131165288;
		public static final int dimen97 = 2131165281;
		public static final int dimen52 = 2131165236;
		public static final int dimen100 = 2131165284;
		public static final int dimen50 = 2131165234;
		public static final int dimen51 = 2131165235;
		public static final int dimen99 = 2131165283;
		public static final int dimen54 = 2131165238;
		public static final int dimen102 = 2131165286;
		public static final int dimen34 = 2131165218;
		public static final int dimen65 = 2131165249;
		public static final int dimen64 = 2131165248;
		public static final int dimen60 = 2131165244;
		public static final int dimen59 = 2131165243;
		public static final int dimen58 = 2131165242;
		public static final int dimen53 = 2131165237;
		public static final int dimen49 = 2131165233;
		public static final int dimen55 = 2131165239;
		public static final int dimen101 = 2131165285;
		public static final int dimen103 = 2131165287;
		public static final int dimen63 = 2131165247;
		public static final int dimen96 = 2131165280;
		public static final int dimen67 = 2131165251;
		public static final int dimen66 = 2131165250;
		public static final int dimen71 = 2131165255;
		public static final int dimen93 = 2131165277;
		public static final int dimen72 = 2131165256;
		public static final int dimen33 = 2131165217;
		public static final int dimen32 = 2131165216;
		public static final int dimen87 = 2131165271;
		public static final int dimen70 = 2131165254;
		public static final int dimen90 = 2131165274;
		public static final int dimen91 = 2131165275;
		public static final int dimen92 = 2131165276;
		public static final int dimen89 = 2131165273;
		public static final int dimen88 = 2131165272;
		public static final int dimen74 = 2131165258;
		public static final int dimen77 = 2131165261;
		public static final int dimen75 = 2131165259;
		public static final int dimen76 = 2131165260;
		public static final int dimen69 = 2131165253;
		public static final int dimen68 = 2131165252;
		public static final int dimen73 = 2131165257;
		public static final int dimen78 = 2131165262;
		public static final int dimen86 = 2131165270;
		public static final int dimen83 = 2131165267;
		public static final int dimen84 = 2131165268;
		public static final int dimen85 = 2131165269;
		public static final int dimen98 = 2131165282;
		public static final int dimen79 = 2131165263;
		public static final int dimen80 = 2131165264;
		public static final int dimen81 = 2131165265;
		public static final int dimen82 = 2131165266;
		public static final int dimen95 = 2131165279;
		public static final int dimen94 = 2131165278;
		public static final int dimen56 = 2131165240;
		public static final int dimen57 = 2131165241;
		public static final int dimen61 = 2131165245;
		public static final int dimen62 = 2131165246;
		/**
		 * dimen110 is 2131165294. Values climb by one per index in this last block, whatever the
		 * declaration order.
		 */
		public static final int dimen110 = 2131165294;
		public static final int dimen109 = 2131165293;
		public static final int dimen111 = 2131165295;
		public static final int dimen108 = 2131165292;
		public static final int dimen114 = 2131165298;
		public static final int dimen113 = 2131165297;
		public static final int dimen115 = 2131165299;
		/**
		 * dimen112 is 2131165184 + 112 = 2131165296. The largest dimension offset here is
		 * dimen115, at 2131165299.
		 */
		public static final int dimen112 = 2131165296;
	}

	/** Attribute arrays of styleables and the indices of their attributes. */
	public static final class Styleables {
		/**
		 * Holds attribute IDs in hex: 0x7f010006 through 0x7f01000b are Attributes.attr6 through
		 * attr11, in that order. For example, 0x7f010006 is 2130771974, which is attr6. The
		 * attrs6To11_ constants below are positions in this array, not attribute IDs. Reordering
		 * the elements therefore means updating those positions.
		 */
		public static final int[] attrs6To11 = {
			0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
		};

		/**
		 * attr10's ID, 0x7f01000a, is the fifth element, so its position is 4. In this array, a
		 * position is the attribute number minus 6: 10 − 6 = 4.
		 */
		public static final int attrs6To11_attr10 = 4;
		/**
		 * attr6's ID is the first element, so its position is 0.
		 */
		public static final int attrs6To11_attr6 = 0;
		/**
		 * attr11's ID is the last of the six elements. Its position, 5, is the largest valid index
		 * into this array.
		 */
		public static final int attrs6To11_attr11 = 5;
		public static final int attrs6To11_attr7 = 1;
		public static final int attrs6To11_attr8 = 2;
		public static final int attrs6To11_attr9 = 3;

		/**
		 * Holds the IDs of Attributes.attr0 through attr3 in order, so each attrs0To3_ position
		 * equals the attribute's own number.
		 */
		public static final int[] attrs0To3 = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
		};

		/**
		 * attrs0To3_attr0 through attrs0To3_attr3 are 0 to 3. These are the only valid indices,
		 * because the array has four elements.
		 */
		public static final int attrs0To3_attr0 = 0;
		public static final int attrs0To3_attr1 = 1;
		public static final int attrs0To3_attr2 = 2;
		public static final int attrs0To3_attr3 = 3;

		/**
		 * Holds the IDs of Attributes.attr4 and attr5, so a position here is the attribute number
		 * minus 4.
		 */
		public static final int[] attrs4To5 = {
			0x7f010004, 0x7f010005
		};

		/**
		 * attr5's ID, 0x7f010005, is the second element, so its position is 1. It is declared
		 * before attrs4To5_attr4, which has no effect on either value.
		 */
		public static final int attrs4To5_attr5 = 1;
		/**
		 * attr4's ID, 0x7f010004, is the first element, so its position is 0, which is 4 − 4.
		 */
		public static final int attrs4To5_attr4 = 0;
	}

}
