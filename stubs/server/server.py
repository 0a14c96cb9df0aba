# Stand-in for the app's PHP server, for local runs and tests. State lives in memory, seeded from seed.json.
import hashlib
import json
import math
import os
import re
import secrets
import struct
import sys
import threading
import time
import traceback
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

USER_KEYS = ("id", "name", "email", "phone", "username", "city", "token", "image", "status", "type", "balance")
CAT_KEYS = ("catid", "Cat_Name", "Photo_link", "title", "service_code", "company_code", "status")
RECHARGE_KEYS = ("status", "id", "phone", "company_code", "amount", "main_amount", "transaction", "sqlcode",
                 "sqlresponse", "operationstate", "receipt_id", "xml", "uniqueId", "fetch_temp_id", "date_time",
                 "category_name", "cat_img", "order_date")
WALLET_KEYS = ("id", "username", "wallet_image", "email", "address", "city", "pincode", "phone", "rechargedPhone",
               "amount", "main_amount", "uniqueId", "status", "txnid", "payumoneyid", "refer", "type", "order_date")
HISTORY_KEYS = ("id", "username", "phone", "customer_phone", "balance_before", "balance_after", "transaction_amount",
                "transaction_type", "uniqueId", "transaction_status", "transaction_date", "image")
ALL_USER_KEYS = ("id", "username", "email", "phone", "balance", "type")
USER_STATUS = {"success": "A", "In Progress": "I", "failed": "F"}  # the list filters' statuses, as user statuses
PAGE_SIZE = 10

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json")) as f:
    SEED = json.load(f)
users = SEED["users"]
categories = SEED["categories"]
banners = SEED["banners"]
recharges, wallets, history = [], [], []  # appended in time order; lists are served newest first
otps = {}                                 # phone -> code
uploads = {"profile": {}, "wallet": {}}   # file name -> bytes
lock = threading.Lock()
log_lock = threading.Lock()


# ---------- helpers ----------

def log(line):
    """Prints one whole line; each request runs on its own thread."""
    with log_lock:
        sys.stdout.write(line + "\n")
        sys.stdout.flush()


def pick(row, keys):
    return {k: "" if row.get(k) is None else str(row[k]) for k in keys}


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def money(x):
    return "%.2f" % x


def num(s):
    try:
        x = float(s)
        return x if math.isfinite(x) else None
    except (TypeError, ValueError):
        return None


def new_id(rows):
    return str(max((int(r["id"]) for r in rows), default=0) + 1)


def unique_id():
    return time.strftime("%Y%m%d%H%M%S") + secrets.token_hex(3)


def find_user(**kw):
    for u in users:
        if all(u.get(k) == v for k, v in kw.items()):
            return u
    return None


def user_json(u):
    return pick(u, USER_KEYS) if u else None


def auth(status, message, user=None):
    return {"status": status, "message": message, "data": user_json(user)}


def page_of(rows, page, size):
    """Newest-first slice of rows for a 1-based page, and the page count."""
    rows = rows[::-1]
    start = (page - 1) * size
    return rows[start:start + size], math.ceil(len(rows) / size)


def int_arg(s, default):
    try:
        return max(1, int(s))
    except (TypeError, ValueError):
        return default


def store_upload(kind, file):
    filename, data = file
    ext = re.sub(r"[^a-z0-9]", "", os.path.splitext(filename)[1].lower()) or "jpg"
    name = "%d_%s.%s" % (time.time() * 1000, secrets.token_hex(4), ext)
    uploads[kind][name] = data
    return name


def add_history(user, customer_phone, before, after, ttype, amount=None):
    history.append({"id": new_id(history), "username": user["username"], "phone": user["phone"],
           "customer_phone": customer_phone, "balance_before": money(before), "balance_after": money(after),
           "transaction_amount": money(after - before if amount is None else amount), "transaction_type": ttype,
           "uniqueId": unique_id(), "transaction_status": "success", "transaction_date": now(), "image": ""})


def credit(user, amount, ttype):
    before = num(user["balance"]) or 0.0
    user["balance"] = money(before + amount)
    add_history(user, user["phone"], before, before + amount, ttype)


def by_day_and_status(rows, date_key, start_date, status, status_key="status"):
    return [r for r in rows if (not status or r[status_key] == status)
            and (not start_date or r.get(date_key, "")[:10] == start_date)]


def users_by(f, status):
    """Users of the admin's lists, by registration day and by the list filter's status as a user status."""
    return by_day_and_status(users, "date", f.get("start_date", ""), USER_STATUS.get(status, status))


# ---------- users ----------

def register(f, files):
    name, email, phone = f.get("name", "").strip(), f.get("email", "").strip(), f.get("phone", "").strip()
    if not (name and email and phone):
        return auth(False, "Name, email and phone are required.")
    if find_user(phone=phone):
        return auth(False, "This phone number is already registered.")
    if any(u["email"].lower() == email.lower() for u in users):
        return auth(False, "This email is already registered.")
    u = {"id": new_id(users), "name": name, "email": email, "phone": phone,
         "username": f.get("username", "") or phone, "city": f.get("city", ""), "token": f.get("token", ""),
         "image": "", "status": "I", "type": "user", "balance": "0", "password": "", "date": now()}
    users.append(u)
    return auth(True, "Registration successful. You will be notified when the admin approves your request.", u)


def send_otp(f, files):
    phone = f.get("phone", "")
    u = find_user(phone=phone)
    if not u:
        return auth(False, "User not registered. Please sign up first.")
    if u["status"] == "I":
        return auth(False, "Your account is waiting for admin approval.")
    if u["status"] != "A":
        reason = u.get("reason", "")
        return auth(False, "Your account has been declined." + (" Reason: " + reason if reason else ""))
    otps[phone] = "%04d" % secrets.randbelow(10000)
    log("OTP for %s: %s" % (phone, otps[phone]))
    return auth(True, "OTP sent to your phone.")


def login2(f, files):
    phone, otp = f.get("phone", ""), f.get("otp", "")
    u = find_user(phone=phone)
    if not u or u["status"] != "A" or not otp or otps.get(phone) != otp:
        return auth(False, "Invalid OTP.")
    del otps[phone]
    if f.get("token"):
        u["token"] = f["token"]
    return auth(True, "Login successful.", u)


def edit_profile(f, files):
    u = find_user(phone=f.get("phone", ""))
    if not u:
        return auth(False, "User not found.")
    if f.get("name", "").strip():
        u["name"] = f["name"].strip()
    if "image" in files:
        u["image"] = store_upload("profile", files["image"])
    return auth(True, "Profile updated.", u)


def forget_pwd(f, files):
    u = find_user(phone=f.get("phone", ""))
    if not u or u["email"].lower() != f.get("email", "").strip().lower():
        return {"status": False, "message": "No account matches this email and phone."}
    u["password"] = secrets.token_urlsafe(6)
    log("Password for %s: %s" % (u["phone"], u["password"]))
    return {"status": True, "message": "A new password has been sent to your email."}


def change_pwd(f, files):
    u = find_user(phone=f.get("phone", ""))
    if not u or (f.get("email") and u["email"].lower() != f["email"].strip().lower()):
        return {"status": False, "message": "User not found."}
    if not u.get("password") or f.get("old_password") != u["password"]:
        return {"status": False, "message": "Old password is incorrect."}
    if not f.get("new_password"):
        return {"status": False, "message": "New password is required."}
    u["password"] = f["new_password"]
    return {"status": True, "message": "Password changed successfully."}


def change_user_status(f, files):
    u = find_user(id=f.get("id", ""))
    status = f.get("status", "")
    if not u or (f.get("phone") and f["phone"] != u["phone"]):
        return auth(False, "User not found.")
    if status not in ("A", "I", "F"):
        return auth(False, "Unknown status.")
    u["status"] = status
    u["reason"] = f.get("reason", "") if status == "F" else ""
    return auth(True, {"A": "User approved.", "I": "User set to pending.", "F": "User declined."}[status], u)


# ---------- money ----------

def check_price(f, files):
    cat = next((c for c in categories if c["Cat_Name"] == f.get("category")), None)
    price = num(f.get("price"))
    if not cat:
        return {"status": False, "message": "Unknown category.", "actual_price": ""}
    if price is None or price <= 0:
        return {"status": False, "message": "Invalid price.", "actual_price": ""}
    return {"status": True, "message": "success", "actual_price": money(price - price * cat["rate"] / 100)}


def recharge(f, files):
    u = find_user(phone=f.get("userPhone", ""))
    amount, actual = num(f.get("amount")), num(f.get("actual_amount"))
    if not u:
        return auth(False, "User not found.")
    if amount is None or actual is None or amount <= 0 or actual <= 0 or not f.get("phone"):
        return auth(False, "Invalid recharge request.")
    before = num(u["balance"]) or 0.0
    if before < actual:
        return auth(False, "Insufficient balance in your wallet. Please add money first.", u)
    cat = next((c for c in categories if c["company_code"] == f.get("company")), {})
    t = now()
    recharges.append({"id": new_id(recharges), "status": f.get("status", "") or "In Progress",
                      "phone": f["phone"], "company_code": f.get("company", ""), "amount": f["amount"],
                      "main_amount": money(actual), "receipt_id": "R" + secrets.token_hex(5).upper(),
                      "uniqueId": unique_id(), "date_time": t, "order_date": t,
                      "category_name": cat.get("Cat_Name", ""), "cat_img": cat.get("Photo_link", ""),
                      "owner": u["phone"]})
    u["balance"] = money(before - actual)
    add_history(u, f["phone"], before, before - actual, "recharge", actual)
    return auth(True, "Recharge request submitted for %s." % f["phone"], u)


def view_all(status, message, rows, total_pages, page):
    return {"status": status, "message": message, "recharges": [pick(r, RECHARGE_KEYS) for r in rows],
            "total_pages": total_pages, "page": str(page)}


def new_wallet_request(f, files):
    u = find_user(phone=f.get("phone", ""))
    amount = num(f.get("amount"))
    if not u:
        return view_all(False, "User not found.", [], 0, 1)
    if amount is None or amount <= 0:
        return view_all(False, "Invalid amount.", [], 0, 1)
    if "image" not in files:
        return view_all(False, "Please upload the receipt image.", [], 0, 1)
    wallets.append({"id": new_id(wallets), "username": f.get("username", ""), "email": f.get("email", ""),
                    "phone": u["phone"], "wallet_image": store_upload("wallet", files["image"]),
                    "amount": f["amount"], "main_amount": f["amount"], "uniqueId": unique_id(),
                    "status": "In Progress", "refer": f.get("refer", ""), "type": f.get("type", ""),
                    "order_date": now()})
    return view_all(True, "Wallet request submitted. It will be credited after admin approval.", [], 0, 1)


def change_status(f, files):
    w = next((w for w in wallets if w["uniqueId"] == f.get("uniqueId")), None)
    status = f.get("status", "")
    if not w:
        return auth(False, "Wallet request not found.")
    if w["status"] != "In Progress":
        return auth(False, "This request has already been processed (%s)." % w["status"])
    owner = find_user(phone=w["phone"])
    if status == "success":
        if not owner:
            return auth(False, "The owner of this request no longer exists.")
        credit(owner, num(w["amount"]) or 0.0, "wallet")
        w["status"] = "success"
        return auth(True, "Wallet request approved; NPR %s credited." % w["amount"], owner)
    if status == "failed":
        w["status"], w["reason"] = "failed", f.get("reason", "")
        return auth(True, "Wallet request declined.", owner)
    return auth(False, "Unknown status.")


def update_balance(f, files):
    u = find_user(id=f.get("id", ""))
    new = num(f.get("new_balance"))
    if not u or (f.get("phone") and f["phone"] != u["phone"]):
        return {"message": "User not found.", "status": False}
    if new is None or new < 0:
        return {"message": "Invalid amount.", "status": False}
    before = num(u["balance"]) or 0.0
    u["balance"] = money(new)
    add_history(u, u["phone"], before, new, "admin")
    return {"message": "Balance updated to NPR %s." % u["balance"], "status": True}


def payyoumoney(f, files):
    u = find_user(phone=f.get("phone", ""))
    amount, payuid = num(f.get("amount")), f.get("payuid", "")
    if not u:
        return view_all(False, "User not found.", [], 0, 1)
    if amount is None or amount <= 0 or not payuid:
        return view_all(False, "Invalid payment details.", [], 0, 1)
    if any(w.get("txnid") == payuid for w in wallets):
        return view_all(False, "This payment has already been recorded.", [], 0, 1)
    wallets.append({"id": new_id(wallets), "username": u["username"], "email": f.get("email", "") or u["email"],
                    "phone": u["phone"], "amount": f["amount"], "main_amount": f["amount"],
                    "uniqueId": unique_id(), "status": "success", "txnid": payuid, "payumoneyid": payuid,
                    "refer": "App", "type": "online", "order_date": now()})
    credit(u, amount, "wallet")
    return view_all(True, "NPR %s added to your wallet." % f["amount"], [], 0, 1)


# ---------- lists ----------

def home(f, files):
    u = find_user(phone=f.get("phone", ""))
    if not u:
        return {"status": False, "message": "User not found.", "category": [], "banner": [],
                "recent_recharge": [], "balance": ""}
    mine = [r for r in recharges if r["owner"] == u["phone"]]
    return {"status": True, "message": "success", "category": [pick(c, CAT_KEYS) for c in categories],
            "banner": banners, "recent_recharge": [pick(r, RECHARGE_KEYS) for r in mine[::-1][:5]],
            "balance": u["balance"]}


def admin_dashboard(f, files):
    return {"status": True, "message": "success",
            "new_user": [user_json(u) for u in users if u["status"] == "I"][::-1], "banner": banners,
            "latest_detail": [pick(w, WALLET_KEYS) for w in wallets[::-1][:5]]}


def recharge_history(f, files):
    rows = by_day_and_status([r for r in recharges if r["owner"] == f.get("phone")], "date_time",
                             f.get("start_date", ""), f.get("status", ""))
    page = int_arg(f.get("page"), 1)
    return view_all(True, "success", *page_of(rows, page, PAGE_SIZE), page)


def recharge_list(f, files):
    page = int_arg(f.get("page"), 1)
    rows = by_day_and_status(recharges, "order_date", f.get("start_date", ""), f.get("status", ""))
    return view_all(True, "success", *page_of(rows, page, PAGE_SIZE), page)


def wallet_page(rows, page, size):
    part, pages = page_of(rows, page, size)
    return {"status": "success", "message": "success", "details": [pick(w, WALLET_KEYS) for w in part],
            "total_pages": pages, "page": str(page)}


def wallet_history(f, files):
    rows = by_day_and_status([w for w in wallets if w["phone"] == f.get("phone")], "order_date",
                             f.get("start_date", ""), f.get("status", ""))
    return wallet_page(rows, int_arg(f.get("page_no"), 1), int_arg(f.get("records_length"), 20))


def wallet_list(f, files):
    rows = by_day_and_status(wallets, "order_date", f.get("start_date", ""), f.get("status", ""))
    return wallet_page(rows, int_arg(f.get("page"), 1), PAGE_SIZE)


def user_list(f, files):
    page = int_arg(f.get("page"), 1)
    part, pages = page_of(users_by(f, f.get("status") or "I"), page, PAGE_SIZE)
    return {"status": True, "message": "success", "user_detail": [user_json(u) for u in part],
            "total_pages": pages, "page": str(page)}


def all_user(f, files):
    q = f.get("search", "").strip().lower()
    rows = [u for u in users_by(f, f.get("status", ""))
            if not q or any(q in u[k].lower() for k in ("name", "username", "phone", "email"))]
    part, pages = page_of(rows, int_arg(f.get("page"), 1), PAGE_SIZE)
    return {"total_pages": pages, "message": "success", "status": True,
            "user_detail": [pick(u, ALL_USER_KEYS) for u in part]}


def balance_history(f, files):
    phone = f.get("phone", "")
    rows = by_day_and_status(history, "transaction_date", f.get("start_date", ""), f.get("status", ""),
                             "transaction_status")
    rows = [h for h in rows if not phone or phone in (h["phone"], h["customer_phone"])]
    part, pages = page_of(rows, int_arg(f.get("page"), 1), PAGE_SIZE)
    return {"total_pages": pages, "message": "success", "status": True,
            "balance_history": [pick(h, HISTORY_KEYS) for h in part]}


ENDPOINTS = {
    "sendOtp.php": send_otp, "login2.php": login2, "register.php": register, "forgetpwd.php": forget_pwd,
    "changepwd.php": change_pwd, "editProfile.php": edit_profile, "home.php": home, "check_price.php": check_price,
    "recharge.php": recharge, "recharge_history.php": recharge_history, "wallet_history.php": wallet_history,
    "new_wallet_request.php": new_wallet_request, "payyoumoney.php": payyoumoney,
    "adminDashboad.php": admin_dashboard, "userList.php": user_list, "changeUserStatus.php": change_user_status,
    "allUser.php": all_user, "update_balance.php": update_balance, "balanceHistory.php": balance_history,
    "rechargeList.php": recharge_list, "walletList.php": wallet_list, "changeStatus.php": change_status,
}


# ---------- files ----------

def png(name):
    """A 32x32 solid-colour PNG whose colour is derived from the name."""
    rgb = hashlib.md5(name.encode()).digest()[:3]
    raw = (b"\x00" + rgb * 32) * 32

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 32, 32, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def find_file(path):
    name = unquote(path.rsplit("/", 1)[-1])
    if "/img/" in path and name in banners + [c["Photo_link"] for c in categories]:
        return png(name), "image/png"
    kind = "profile" if "/uploads/profile/" in path else "wallet" if "/uploads/" in path else None
    if kind and name in uploads[kind]:
        ext = name.rsplit(".", 1)[-1]
        return uploads[kind][name], {"png": "image/png", "gif": "image/gif"}.get(ext, "image/jpeg")
    return None, None


# ---------- HTTP ----------

def parse_multipart(body, content_type):
    m = re.search(r'boundary="?([^";]+)"?', content_type)
    fields, files = {}, {}
    if not m:
        return fields, files
    for part in body.split(b"--" + m.group(1).encode())[1:]:
        if part.startswith(b"--"):
            break
        head, _, data = part.partition(b"\r\n\r\n")
        if data.endswith(b"\r\n"):
            data = data[:-2]
        head = head.decode("utf-8", "replace")
        name = re.search(r'[;\s]name="([^"]*)"', head)
        filename = re.search(r'filename="([^"]*)"', head)
        if not name:
            continue
        if filename:
            files[name.group(1)] = (filename.group(1), data)
        else:
            fields[name.group(1)] = data.decode("utf-8", "replace")
    return fields, files


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def send(self, code, body, content_type, note=""):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)
        log("%s %s -> %d %s" % (self.command, self.path, code, note))

    def send_json(self, code, obj):
        note = "status=%s message=%r" % (json.dumps(obj.get("status")), obj.get("message"))
        self.send(code, json.dumps(obj).encode(), "application/json", note)

    def handle_any(self):
        path = urlsplit(self.path).path
        endpoint = next((s for s in reversed(path.split("/")) if s.endswith(".php")), None)
        if endpoint not in ENDPOINTS:
            data, ctype = find_file(path) if self.command == "GET" else (None, None)
            if data is not None:
                return self.send(200, data, ctype, "%d bytes" % len(data))
            return self.send_json(404, {"status": False, "message": "Not found: " + path})
        fields = {k: v[-1] for k, v in parse_qs(urlsplit(self.path).query, keep_blank_values=True).items()}
        files = {}
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        ctype = self.headers.get("Content-Type", "")
        if ctype.startswith("multipart/form-data"):
            more, files = parse_multipart(body, ctype)
            fields.update(more)
        elif body:
            fields.update({k: v[-1] for k, v in
                           parse_qs(body.decode("utf-8", "replace"), keep_blank_values=True).items()})
        try:
            with lock:
                result = ENDPOINTS[endpoint](fields, files)
        except Exception as e:
            log(traceback.format_exc().rstrip())
            return self.send_json(500, {"status": False, "message": "Server error: %s" % e})
        self.send_json(200, result)

    do_GET = do_POST = handle_any


if __name__ == "__main__":
    port = int(sys.argv[1])
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    log("listening on 127.0.0.1:%d" % port)
    server.serve_forever()
