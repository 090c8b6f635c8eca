package com.mobile.assurancearo;

public final class R {

    public static final class array {
        public static int microassurance_array = 2130903040;

        private array() {
        }
    }

    public static final class color {
        public static int airtel_icon = 2131099675;
        public static int app_background = 2131099678;
        public static int app_surface = 2131099679;
        public static int aro_dark_green = 2131099680;
        public static int aro_green = 2131099681;
        public static int black = 2131099686;
        public static int button_blue = 2131099697;
        public static int gray_border = 2131099763;
        public static int gray_light = 2131099764;
        public static int ic_assurancearo_launcher_background = 2131099767;
        public static int mvola_icon = 2131100593;
        public static int primary_blue = 2131100596;
        public static int primary_dark = 2131100597;
        public static int purple_200 = 2131100606;
        public static int purple_500 = 2131100607;
        public static int purple_700 = 2131100608;
        public static int teal_200 = 2131100621;
        public static int teal_700 = 2131100622;
        public static int white = 2131100625;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_mvola_button = 2131230842;
        public static int bg_success_circle = 2131230843;
        public static int btn_scrim = 2131230852;
        public static int carousel_bottom_scrim = 2131230853;
        public static int carousel_slide_1 = 2131230854;
        public static int carousel_slide_2 = 2131230855;
        public static int dialog_background = 2131230880;
        public static int dot_active = 2131230881;
        public static int dot_inactive = 2131230882;
        public static int ic_car = 2131230892;
        public static int ic_check = 2131230893;
        public static int ic_checkmark = 2131230894;
        public static int ic_delivery = 2131230897;
        public static int ic_home = 2131230900;
        public static int ic_launcher_background = 2131230902;
        public static int ic_launcher_foreground = 2131230903;
        public static int ic_logout = 2131230904;
        public static int ic_padlock_password = 2131230913;
        public static int ic_phone = 2131230914;
        public static int ic_star = 2131230917;
        public static int ic_student_hat = 2131230918;
        public static int ic_transactions = 2131230919;
        public static int ic_user_2 = 2131230920;
        public static int input_background = 2131230921;
        public static int logo = 2131230922;
        public static int logoairtel = 2131230923;
        public static int logomvola = 2131230924;

        private drawable() {
        }
    }

    public static final class font {
        public static int open_sans = 2131296256;
        public static int open_sans_bold = 2131296257;

        private font() {
        }
    }

    public static final class id {
        public static int action_assurance_auto_to_details = 2131361843;
        public static int action_details_to_payment = 2131361853;
        public static int action_impression_to_landing_page = 2131361856;
        public static int action_info_subscriber_to_info_voyageur = 2131361857;
        public static int action_info_voyage_to_inscriptionPayment = 2131361858;
        public static int action_info_voyageur_to_info_voyage = 2131361859;
        public static int action_landing_to_assurance_auto = 2131361860;
        public static int action_landing_to_info_souscripteur = 2131361861;
        public static int action_paymentInscription_to_impression = 2131361867;
        public static int action_payment_to_impression = 2131361868;
        public static int actualSessionUserKredit = 2131361872;
        public static int actualSessionUserNumber = 2131361873;
        public static int actualSessionUserSignature = 2131361874;
        public static int actualSessionUsername = 2131361875;
        public static int addressBene = 2131361877;
        public static int addressBeneLayout = 2131361878;
        public static int adresseAssure = 2131361881;
        public static int adresseLayout = 2131361882;
        public static int agenceVoyage = 2131361884;
        public static int agenceVoyageInput = 2131361885;
        public static int agenceVoyageLayout = 2131361886;
        public static int agentCP = 2131361887;
        public static int anneeScolaire = 2131361896;
        public static int anneeScolaireLayout = 2131361897;
        public static int anneeVoiture = 2131361898;
        public static int anneeVoitureLayout = 2131361899;
        public static int assuranceAuto = 2131361904;
        public static int assurancearo_fragment = 2131361905;
        public static int benefPhone = 2131361919;
        public static int birthdayLayout = 2131361921;
        public static int btnInscription = 2131361933;
        public static int btnPaiement = 2131361934;
        public static int btn_airtel = 2131361935;
        public static int btn_assurance_type = 2131361936;
        public static int btn_continue = 2131361937;
        public static int btn_login = 2131361938;
        public static int btn_mvola = 2131361939;
        public static int btn_retour = 2131361940;
        public static int btn_terminer = 2131361941;
        public static int cancel_button = 2131361944;
        public static int carImmatriculation = 2131361945;
        public static int cb_use_current = 2131361947;
        public static int cinLayout = 2131361958;
        public static int contactBenefLayout = 2131361969;
        public static int contactLayout = 2131361970;
        public static int contactSouscripteurLayout = 2131361971;
        public static int currentEmail = 2131361981;
        public static int customerAdresse = 2131361985;
        public static int customerBirthday = 2131361986;
        public static int customerCin = 2131361987;
        public static int customerContact = 2131361988;
        public static int customerEmail = 2131361989;
        public static int customerLastName = 2131361990;
        public static int customerName = 2131361991;
        public static int customerPassport = 2131361992;
        public static int customerPhone = 2131361993;
        public static int dateDepartInput = 2131361996;
        public static int dateSousLayout = 2131361997;
        public static int dateSouscription = 2131361998;
        public static int debitNumber = 2131362000;
        public static int debitNumberLayout = 2131362001;
        public static int defaultEmailLayout = 2131362005;
        public static int departureDate = 2131362008;
        public static int departureDateLayout = 2131362009;
        public static int destinationLayout = 2131362016;
        public static int detailsFragment = 2131362017;
        public static int domicileLayout = 2131362027;
        public static int dotsContainer = 2131362028;
        public static int drawer_layout = 2131362037;
        public static int dureeLayout = 2131362039;
        public static int dureeVoyage = 2131362040;
        public static int ecoleLayout = 2131362045;
        public static int emailBene = 2131362050;
        public static int emailBeneLayout = 2131362051;
        public static int emailLayout = 2131362052;
        public static int endDate = 2131362056;
        public static int endDateLayout = 2131362057;
        public static int et_email = 2131362063;
        public static int et_password = 2131362064;
        public static int et_phoneNumber = 2131362065;
        public static int fraisLayout = 2131362084;
        public static int fraisLivraison = 2131362085;
        public static int immatriculationLayout = 2131362112;
        public static int immatriculationVoiture = 2131362113;
        public static int impressionFragment = 2131362115;
        public static int infoSubscriberFragment = 2131362119;
        public static int infoVoyageFragment = 2131362120;
        public static int infoVoyageurFragment = 2131362121;
        public static int inputCustomer = 2131362122;
        public static int inputLayout = 2131362123;
        public static int inputMethodLayout = 2131362124;
        public static int inputStartDate = 2131362125;
        public static int ivSlide = 2131362131;
        public static int iv_checkmark = 2131362132;
        public static int iv_logo = 2131362133;
        public static int landingPageFragment = 2131362137;
        public static int lieuDepart = 2131362142;
        public static int lieuDepartLayout = 2131362143;
        public static int lieuDestination = 2131362144;
        public static int lieuTravail = 2131362145;
        public static int lieuTravailLayout = 2131362146;
        public static int lieuVoyage = 2131362147;
        public static int lieuVoyageLayout = 2131362148;
        public static int linkBene = 2131362153;
        public static int linkBeneLayout = 2131362154;
        public static int loading_text = 2131362157;
        public static int marqueLayout = 2131362162;
        public static int marqueVoiture = 2131362163;
        public static int marqueVoitureLayout = 2131362164;
        public static int montantApayer = 2131362193;
        public static int montantApayerLayout = 2131362194;
        public static int montantPrime = 2131362195;
        public static int mvolaFees = 2131362226;
        public static int mvolaFeesLayout = 2131362227;
        public static int nav_graph = 2131362229;
        public static int nav_home = 2131362230;
        public static int nav_logout = 2131362232;
        public static int nav_transactions = 2131362233;
        public static int nav_view = 2131362234;
        public static int nomAssure = 2131362250;
        public static int nomAssureLayout = 2131362251;
        public static int nomBene = 2131362252;
        public static int nomBeneLayout = 2131362253;
        public static int nomBenef = 2131362254;
        public static int nomEcole = 2131362255;
        public static int nomSouscripteur = 2131362256;
        public static int numRecu = 2131362263;
        public static int parentLayoutContractDetails = 2131362289;
        public static int parentLayoutDeposit = 2131362290;
        public static int parentLayoutImpressionAuto = 2131362291;
        public static int passportLayout = 2131362295;
        public static int paymentFragment = 2131362299;
        public static int paymentInscriptionFragment = 2131362300;
        public static int phoneBene = 2131362303;
        public static int phoneBeneLayout = 2131362304;
        public static int pointArriveInput = 2131362306;
        public static int pointDepartInput = 2131362307;
        public static int pointRelais = 2131362308;
        public static int prenomAssureLayout = 2131362312;
        public static int prenomBene = 2131362313;
        public static int prenomBeneLayout = 2131362314;
        public static int professionAssure = 2131362316;
        public static int professionLayout = 2131362317;
        public static int rb_email = 2131362322;
        public static int rb_fr = 2131362323;
        public static int rb_license_plate = 2131362324;
        public static int rb_mg = 2131362325;
        public static int rb_pickup = 2131362326;
        public static int rb_policy_number = 2131362327;
        public static int referenceContrat = 2131362329;
        public static int relaisFees = 2131362330;
        public static int relaisFeesLayout = 2131362331;
        public static int rg_delivery_method = 2131362337;
        public static int rg_input_method = 2131362338;
        public static int rg_receipt_language = 2131362339;
        public static int sexeCustomer = 2131362370;
        public static int sexeLayout = 2131362371;
        public static int sexeSubscriber = 2131362372;
        public static int sexeSubscriberLayout = 2131362373;
        public static int soldeKrediteo = 2131362391;
        public static int startDate = 2131362406;
        public static int startDateLayout = 2131362407;
        public static int status_animation = 2131362414;
        public static int subscriberAdresse = 2131362419;
        public static int subscriberAdresseLayout = 2131362420;
        public static int subscriberCin = 2131362421;
        public static int subscriberCinLayout = 2131362422;
        public static int subscriberEmail = 2131362423;
        public static int subscriberEmailLayout = 2131362424;
        public static int subscriberLastName = 2131362425;
        public static int subscriberLastNameLayout = 2131362426;
        public static int subscriberName = 2131362427;
        public static int subscriberNameLayout = 2131362428;
        public static int subscriberPassport = 2131362429;
        public static int subscriberPassportLayout = 2131362430;
        public static int subscriberPhone = 2131362431;
        public static int subscriberPhoneLayout = 2131362432;
        public static int terminal = 2131362448;
        public static int top_toolbar = 2131362473;
        public static int totalLayout = 2131362474;
        public static int totalPaye = 2131362475;
        public static int transactionFragment = 2131362477;
        public static int tvTitle = 2131362489;
        public static int tv_assurance_type = 2131362490;
        public static int tv_datesous = 2131362491;
        public static int tv_montapayer = 2131362492;
        public static int tv_nfc_status = 2131362493;
        public static int tv_solde = 2131362494;
        public static int viewPagerCarousel = 2131362501;
        public static int voitureType = 2131362511;
        public static int voitureTypeLayout = 2131362512;
        public static int voyageFieldsLayout = 2131362513;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_login = 2131558428;
        public static int activity_main = 2131558429;
        public static int drawer_header = 2131558448;
        public static int fragment_assurance_auto = 2131558449;
        public static int fragment_contrat_details = 2131558450;
        public static int fragment_impression = 2131558451;
        public static int fragment_info_subscriber = 2131558452;
        public static int fragment_info_voyage = 2131558453;
        public static int fragment_info_voyageur = 2131558454;
        public static int fragment_landing_page = 2131558455;
        public static int fragment_payment = 2131558456;
        public static int fragment_payment_inscription = 2131558457;
        public static int item_carousel_slide = 2131558460;
        public static int loading_dialog = 2131558461;
        public static int transaction_fragment = 2131558525;

        private layout() {
        }
    }

    public static final class menu {
        public static int drawer_menu = 2131689472;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_assurancearo_launcher = 2131755008;
        public static int ic_assurancearo_launcher_foreground = 2131755009;
        public static int ic_assurancearo_launcher_round = 2131755010;
        public static int ic_launcher = 2131755011;
        public static int ic_launcher_round = 2131755012;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int nav_graph = 2131820544;

        private navigation() {
        }
    }

    public static final class raw {
        public static int lottie_error = 2131951618;
        public static int lottie_loading = 2131951619;
        public static int lottie_success = 2131951620;

        private raw() {
        }
    }

    public static final class string {
        public static int app_logo_desc = 2132017180;
        public static int app_name = 2132017181;
        public static int btn_annuler = 2132017188;
        public static int btn_auto = 2132017189;
        public static int btn_login = 2132017190;
        public static int btn_mvola = 2132017191;
        public static int btn_scolaire = 2132017192;
        public static int checked_card = 2132017203;
        public static int erreur_id = 2132017225;
        public static int erreur_mdp = 2132017226;
        public static int ic_accueil_desc = 2132017236;
        public static int ic_check_desc = 2132017237;
        public static int ic_logout_desc = 2132017238;
        public static int ic_transactions_desc = 2132017239;
        public static int microassurance_type = 2132017283;
        public static int navigation_drawer_close = 2132017354;
        public static int navigation_drawer_open = 2132017355;
        public static int no_internet = 2132017356;
        public static int no_nfc = 2132017357;
        public static int password_hint = 2132017359;
        public static int payment_title = 2132017365;
        public static int phone_hint = 2132017366;
        public static int successfull_payment_title = 2132017374;
        public static int txt_confirmation = 2132017375;
        public static int waiting_card = 2132017377;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_AssuranceAro = 2132083301;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132213760;
        public static int data_extraction_rules = 2132213762;
        public static int network_security_config = 2132213768;
        public static int nfc_tech_filter = 2132213769;

        private xml() {
        }
    }

    private R() {
    }
}
